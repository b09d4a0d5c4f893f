package com.norbetia.mall.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Detail

/**
 * Small cards in the home page's flash-sale (type 0) and group-buy (type 1) strips; the strip's
 * own header shows the countdown, so the cards don't. Group-buy cards say how many make a group.
 */
class HomePopularizeAdapter(private val type: Int) :
    BaseQuickAdapter<Detail, BaseViewHolder>(R.layout.item_home_popularize_adapter), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Detail) {
        // Platform icon and coupon are always off in these strips.
        HomeAdapter.bindGoods(holder, item, false)
        holder.setGone(R.id.countDownLayout, true)
        // A missing or zero count hides the label, and so does any type other than 1.
        val people = item.conditionNum ?: 0
        if (type == 1 && people > 0) {
            holder.setGone(R.id.tvLabel, false)
            holder.setText(R.id.tvLabel, "${people}人团")
        } else {
            holder.setGone(R.id.tvLabel, true)
        }
    }
}
