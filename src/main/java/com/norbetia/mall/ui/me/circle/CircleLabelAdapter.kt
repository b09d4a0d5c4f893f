/*
 * Renders each CircleSortBean as a text label styled by itemSelected. Selected items get the pink
 * theme color and pink frame, and others get grey text on a light rounded background.
 */
package com.norbetia.mall.ui.me.circle

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.CircleSortBean

class CircleLabelAdapter : BaseQuickAdapter<CircleSortBean, BaseViewHolder>(R.layout.item_circle_label) {
    override fun convert(holder: BaseViewHolder, item: CircleSortBean) {
        val tv = holder.getView<TextView>(R.id.tv)
        tv.text = item.name

        // Both branches set color and background, so a recycled view never keeps the other state's
        // styling.
        if (item.itemSelected) {
            tv.setTextColor(context.resources.getColor(R.color.pinkTheme))
            tv.setBackgroundResource(R.drawable.bg_frame_pink_14)
        } else {
            tv.setTextColor(context.resources.getColor(R.color.color_666))
            tv.setBackgroundResource(R.drawable.bg_round_f7f7f7_15)
        }
    }
}
