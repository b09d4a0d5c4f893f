/*
 * Binds each BannerAvBean to the item_home_active row by loading its image with Glide. The stored
 * URL is first forced onto an https scheme. The request then caches on disk, crops to fill and
 * rounds the corners, and shows one shared default drawable both while loading and after a
 * failure. A request listener clears the card and image background colours once the picture is
 * ready, and leaves the display of the result to Glide.
 */
package com.norbetia.mall.ui.home.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.utils.DisplayUtil

class HomeActiveAdapter : BaseQuickAdapter<BannerAvBean, BaseViewHolder>(R.layout.item_home_active) {

    override fun convert(holder: BaseViewHolder, item: BannerAvBean) {

        val bannerOptions = RequestOptions()
        // CenterCrop is listed before RoundedCorners, so the corners are cut from the already
        // cropped bitmap; the radius is 10dp passed through DisplayUtil.dp2px.
        bannerOptions.transform(CenterCrop(), RoundedCorners(DisplayUtil.dp2px(context, 10f)))
        var img = ""
        if (item.imageUrl.startsWith("http:")) {
            img = item.imageUrl.replace("http", "https")
        } else if (item.imageUrl.startsWith("https:")) {
            img = item.imageUrl
        } else {
            img = "https:${item.imageUrl}"
        }
        Glide.with(context).load(img)
            .diskCacheStrategy(DiskCacheStrategy.ALL).apply(bannerOptions)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, which then shows the error
                    // drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Zero is a fully transparent colour, so both backgrounds are cleared only
                    // after a successful load; returning false afterwards still lets Glide put the
                    // drawable into the image view.
                    holder.getView<CardView>(R.id.cardView).setBackgroundColor(0)
                    holder.getView<ImageView>(R.id.image).setBackgroundColor(0)
                    return false
                }
            }).into(holder.getView(R.id.image))

    }

}
