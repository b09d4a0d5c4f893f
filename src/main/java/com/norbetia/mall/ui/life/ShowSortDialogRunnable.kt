/*
 * Opens the sort dialog for the current page and keeps it on the fragment. It then fills the
 * dialog with six fixed sort options, marked by the text already chosen for that page.
 */
package com.norbetia.mall.ui.life

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.LifeSortBean

class ShowSortDialogRunnable(val fragment: LifeFragment,private val view:View) : Runnable {
    override fun run() {
        fragment.lifeSortDialog = fragment.viewModel.showOtherSortDialog(fragment.requireContext(),view, fragment.requireView().findViewById<TextView>(R.id.tvSort),
            SortSelectedCallback(this)
        )
        // The list is rebuilt on each run, so marks from an earlier opening do not carry over.
        fragment.subSortList.clear()
        fragment.subSortList.add(LifeSortBean("", "智能排序", false))
        fragment.subSortList.add(LifeSortBean("", "距离优先", false))
        fragment.subSortList.add(LifeSortBean("", "好评优先", false))
        fragment.subSortList.add(LifeSortBean("", "销量优先", false))
        fragment.subSortList.add(LifeSortBean("", "低价优先", false))
        fragment.subSortList.add(LifeSortBean("", "高价优先", false))
        for (i in fragment.subSortList){
            // If the page's remembered text is not one of these labels, such as a category name,
            // no option is marked.
            if (fragment.sortTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem]==i.category){
                i.isSelected=true
            }
        }
        fragment.lifeSortDialog?.setListData(fragment.subSortList)
    }
}
