package com.norbetia.mall.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R

/**
 * Search suggestions for the typed text, one line each.
 */
class SearchTipAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text) {
    /**
     * Each item is the suggestion text itself, put as is into item_text's textView.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.textView, item)
    }
}
