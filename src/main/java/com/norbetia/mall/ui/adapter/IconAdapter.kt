package com.norbetia.mall.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.IconBean

/**
 * One shop platform to search in: its icon above its name.
 */
class IconAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_home_sort_detail) {
    override fun convert(holder: BaseViewHolder, item: IconBean) {
        // icon is a drawable resource id. Both views are set on every bind, so a recycled row
        // keeps nothing from its earlier item.
        holder.setImageResource(R.id.imgSortIcon, item.icon)
        holder.setText(R.id.tvSortName, item.iconName)
    }
}
