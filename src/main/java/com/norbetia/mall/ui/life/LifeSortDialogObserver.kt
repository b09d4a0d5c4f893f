/*
 * Rebuilds the sort list with a leading catch-all entry and marks the entry that matches the
 * current page's category id. When a clicked anchor view exists, it opens the sort dialog 100 ms
 * later with that list. Choosing an entry updates the current page's LifeListFragment, the label
 * and the stored id and name, then reloads the shop list.
 */
package com.norbetia.mall.ui.life

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.LifeSortBean

class LifeSortDialogObserver(private val fragment: LifeFragment) : Observer<List<LifeSortBean>> {
    override fun onChanged(t: List<LifeSortBean>?) {
        if (t == null) return
        fragment.subSortList.clear()

        // The catch-all entry has an empty id, so it is marked as selected when the page's stored
        // category id is empty.
        fragment.subSortList.add(LifeSortBean("", "全部分类", false))
        fragment.subSortList.addAll(t)
        for (lifeSortBean in fragment.subSortList) {
            if (lifeSortBean.id == fragment.categoryIdList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem]) {
                lifeSortBean.isSelected = true
            }
        }
        if (fragment.clickView != null) {
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).postDelayed({
                fragment.lifeSortDialog = fragment.viewModel.showSortDialog(fragment.requireContext(),
                        fragment.clickView!!, fragment.requireView().findViewById(R.id.tvAllSort)) { _, spName, id ->
                    val lifeListFragment = fragment.fragmentList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] as LifeListFragment
                    lifeListFragment.subCategoryName = spName
                    fragment.requireView().findViewById<TextView>(R.id.tvAllSort).text = spName
                    fragment.categoryIdList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = id
                    fragment.allSortTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = spName
                    fragment.getShopList()
                }
                fragment.lifeSortDialog?.setListData(fragment.subSortList)
            }, 100)
        }
    }
}
