/*
 * Binds each Content in a list of sort entries to a row, drawing it in one of two styles chosen by
 * its sortSelected flag. The class also mixes in the library's LoadMoreModule, so the list can use
 * that module's load-more support.
 */
package com.norbetia.mall.ui.navigation.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Content

class NavigateSortAdapter : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_navigation_sort),LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Content) {
        val txName = holder.getView<TextView>(R.id.tvSortName)
        // Both branches set the same four properties, so a recycled row shown for an unselected
        // item never keeps the selected row's bottom line, grey background or dark text.
        if(item.sortSelected){
            txName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,ContextCompat.getDrawable(context,R.drawable.icon_navbar_line_light2))
            txName.setTextColor(ContextCompat.getColor(context,R.color.color_373737))
            holder.setBackgroundColor(R.id.itemLayout,ContextCompat.getColor(context,R.color.bg_grey))
            txName.text = item.name
        }else{
            holder.setBackgroundColor(R.id.itemLayout,ContextCompat.getColor(context,R.color.white))
            txName.setTextColor(ContextCompat.getColor(context,R.color.color_666))
            txName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
            txName.text = item.name
        }
    }
}
