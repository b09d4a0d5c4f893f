/*
 * Binds Taoquan365 items into the item_365_adapter row. Each row gets an image from url with
 * corner radii 10, 10, 0 and 0, the name prefixed by five spaces, and the 365 label drawn as a
 * circular image. Unlike the other search adapters, it sets no price or coupon fields.
 */
package com.norbetia.mall.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Taoquan365
import com.norbetia.mall.utils.CoilImageLoader

class Taoquan365Adapter : BaseQuickAdapter<Taoquan365, BaseViewHolder>(R.layout.item_365_adapter), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Taoquan365) {
        CoilImageLoader.loadRoundImage(holder.getView(R.id.imgGood),item.url,10f,10f,0f,0f)
        holder.setText(R.id.tvTitle, "     ${item.name}")
        CoilImageLoader.loadCircleImage(holder.getView(R.id.ivLabel), R.drawable.icon_label_365)
    }

}
