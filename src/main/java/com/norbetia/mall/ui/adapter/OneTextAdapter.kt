/*
 * Binds LifeSortBean rows to item_text, showing each category and coloring it pinkTheme when
 * isSelected is true, else color_373737. Selection lives in the bean, so callers flip isSelected
 * and refresh the adapter to recolor.
 */
package com.norbetia.mall.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.LifeSortBean

class OneTextAdapter : BaseQuickAdapter<LifeSortBean, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: LifeSortBean) {
        holder.setText(R.id.textView, item.category)
        if (item.isSelected)
            holder.setTextColor(R.id.textView, context!!.resources.getColor(R.color.pinkTheme))
        else
            holder.setTextColor(R.id.textView, context!!.resources.getColor(R.color.color_373737))
    }

}
