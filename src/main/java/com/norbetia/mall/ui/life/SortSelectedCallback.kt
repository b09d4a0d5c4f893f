/*
 * Applies a sort dialog choice by showing the name on tvSort. It remembers the name and the
 * resulting sort type for the current ViewPager page, then reloads the shop list.
 */
package com.norbetia.mall.ui.life

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R

class SortSelectedCallback(private val runnable: ShowSortDialogRunnable) :
    (Int, String, String) -> Unit {
    override fun invoke(position: Int, name: String, id: String) {
        runnable.fragment.requireView().findViewById<TextView>(R.id.tvSort).text = name
        runnable.fragment.sortTextList[runnable.fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = name
        // The first two labels both map to sort type 1.
        when (name) {
            "智能排序" -> {
                runnable.fragment.sortType = 1
            }
            "距离优先" -> {
                runnable.fragment.sortType = 1
            }
            "好评优先" -> {
                runnable.fragment.sortType = 15
            }
            "销量优先" -> {
                runnable.fragment.sortType = 21
            }
            "低价优先" -> {
                runnable.fragment.sortType = 8
            }
            "高价优先" -> {
                runnable.fragment.sortType = 9
            }
            else -> {
                // Any other name is taken as a category item, so its id is stored for the current
                // page and the default sort type 1 is used.
                runnable.fragment.categoryIdList[runnable.fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = id
                runnable.fragment.sortType = 1
            }
        }
        // Every branch above assigns sortType, so the non-null assertion holds here.
        runnable.fragment.sortTypeList[runnable.fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] =
            runnable.fragment.sortType!!
        runnable.fragment.getShopList()
    }

}
