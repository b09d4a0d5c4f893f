/*
 * Sizes each HomeSortBean row to one fifth of the screen width, so five items span the screen; no
 * field of the bean itself is bound.
 */
package com.norbetia.mall.ui.home.adapter

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.HomeSortBean

class HomeSortListAdapter : BaseQuickAdapter<HomeSortBean, BaseViewHolder>(R.layout.item_home_sort) {
    var fragmentList: ArrayList<Fragment> = arrayListOf()

    override fun convert(holder: BaseViewHolder, item: HomeSortBean) {
        // Integer division drops the remainder: a 1080px screen gives 216px per item, and a 1082px
        // screen also gives 216px.
        holder.getView<LinearLayout>(R.id.itemLayout).layoutParams.width = ScreenUtils.getScreenWidth() / 5
    }

}
