/*
 * Binds each ContentDetail to a cell that shows its name and icon. The name takes the item's own
 * colour string when one is present, and otherwise the default colour resource. An item whose name
 * is the fixed "more" label gets a bundled drawable. Every other item loads its URL through
 * ImageLoader after the URL is normalised to https, and the icon's background colour is cleared
 * once loading succeeds.
 */
package com.norbetia.mall.ui.home.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.ContentDetail
import com.norbetia.mall.utils.ImageLoader

class HomeSortDetailListAdapter :
    BaseQuickAdapter<ContentDetail, BaseViewHolder>(R.layout.item_home_sort_detail) {

    override fun convert(holder: BaseViewHolder, item: ContentDetail) {
        holder.setText(R.id.tvSortName, item.name)
        val imageView = holder.getView<ImageView>(R.id.imgSortIcon)

        // isBlank also counts whitespace-only strings as absent, so a value like "  " takes the
        // default colour branch without any attempt to parse it.
        if (!item.color.isBlank()) {
            // parseColor throws IllegalArgumentException on a string it cannot read, such as a
            // colour without "#"; such a string falls back to the default text colour.
            holder.setTextColor(R.id.tvSortName, try { Color.parseColor(item.color) } catch (e: IllegalArgumentException) { context.resources.getColor(R.color.color_373737) })
        } else {
            holder.setTextColor(
                R.id.tvSortName, context.resources.getColor(R.color.color_373737)
            )
        }

        if (item.name == "更多") {
            imageView.setImageResource(R.drawable.icon_home_meun_more_default)
        } else {
            var img = ""
            // Uses the same scheme rule as the banner adapter: "http:" URLs switch to https,
            // "https:" URLs are kept, and anything else gets "https:" prefixed.
            if (item.imageUrl.startsWith("http:")) {
                img = item.imageUrl.replace("http", "https")
            } else if (item.imageUrl.startsWith("https:")) {
                img = item.imageUrl
            } else {
                img = "https:${item.imageUrl}"
            }
            ImageLoader.loadImageWithListener(context,
                img,
                imageView,
                object : ImageLoader.ResultListener {
                    override fun success() {
                        imageView.setBackgroundColor(0)
                    }

                    override fun fail() {
                    }
                })
        }

    }
}
