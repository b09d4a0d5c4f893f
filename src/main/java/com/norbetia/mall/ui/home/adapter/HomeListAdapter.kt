/*
 * Multi-type adapter for the home list: the item type of each QuickMultipleEntity selects one of
 * four row layouts, which are registered when the adapter is built.
 */
package com.norbetia.mall.ui.home.adapter

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.ui.home.QuickMultipleEntity

class HomeListAdapter(data: List<QuickMultipleEntity>) :
    BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(data as MutableList<QuickMultipleEntity>) {

    /**
     * Types 1 to 4 map to the sort, active, text and bottom-list layouts in that order; an entity
     * that reports any other type has no registered layout here.
     */
    init {
        addItemType(1, R.layout.item_home_sort)
        addItemType(2, R.layout.item_home_active)
        addItemType(3, R.layout.item_home_text)
        addItemType(4, R.layout.item_home_bottom_list)
    }

    var fragmentList: ArrayList<Fragment> = arrayListOf()


    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            1 -> {
            }
            2 -> {

            }
            3 -> {

            }
            4 -> {

            }
        }
    }

}
