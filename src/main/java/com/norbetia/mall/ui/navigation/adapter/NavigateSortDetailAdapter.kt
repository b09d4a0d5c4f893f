/*
 * Binds each Content to a detail card that shows its name, description, a fixed second line of
 * text, an icon loaded through ImageLoader, and a name color taken from the item when it has one.
 */
package com.norbetia.mall.ui.navigation.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.utils.ImageLoader

class NavigateSortDetailAdapter : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_navigation_sort_detail) {

    override fun convert(holder: BaseViewHolder, item: Content) {
        holder.run {
            setText(R.id.tvName, item.name)
            setText(R.id.tvDesc, item.description)
            setText(R.id.tvContent2, "最低-100")
            val imgIcon = getView<ImageView>(R.id.imgIcon)
            // The success callback clears the icon's background to transparent once the image has
            // loaded; on failure nothing changes, so the background stays as the layout set it.
            ImageLoader.loadImageWithListener(context,item.imageUrl,imgIcon,object : ImageLoader.ResultListener{
                override fun fail() {
                }

                override fun success() {
                    imgIcon.setBackgroundColor(Color.TRANSPARENT)
                }
            })
            // parseColor throws IllegalArgumentException on a non-blank string it cannot read,
            // such as "red1", and such a string falls back to the default name color.
            if(item.color.isNotBlank()) setTextColor(R.id.tvName,try { android.graphics.Color.parseColor(item.color) } catch (e: IllegalArgumentException) { context.resources.getColor(R.color.color_373737) })
            else{
                // A blank color string skips parsing and uses the same default as a failed parse.
                setTextColor(R.id.tvName,context.resources.getColor(R.color.color_373737))
            }
        }
    }
}
