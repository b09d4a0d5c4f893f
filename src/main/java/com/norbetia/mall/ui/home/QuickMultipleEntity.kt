/*
 * Multi-item entity for the home list adapter, whose itemType the adapter reads through
 * MultiItemEntity. Each entity also carries sort titles, sort beans and optional text content.
 */
package com.norbetia.mall.ui.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norbetia.mall.network.entity.HomeSortBean

class QuickMultipleEntity(itemType: Int, val sortTitles: Array<String>, val sortList: ArrayList<HomeSortBean>)  :MultiItemEntity{
    override val itemType = itemType
    private var content: String? = null
    fun getContent(): String? {
        return content
    }

    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * Item-type values 1 to 4; the constructor stores itemType as given without checking it
     * against them.
     */
    companion object {
        const val SORT = 1
        const val ACTIVE = 2
        const val TEXT_INTRODUCE = 3
        const val BOTTOM_LIST = 4
    }
}
