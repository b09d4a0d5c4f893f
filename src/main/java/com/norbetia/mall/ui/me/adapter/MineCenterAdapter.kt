/*
 * Binds a list of MineCenterBean entries to rows inflated from item_mine_center, one row per bean.
 */
package com.norbetia.mall.ui.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.ui.me.bean.MineCenterBean

class MineCenterAdapter : BaseQuickAdapter<MineCenterBean, BaseViewHolder>(R.layout.item_mine_center) {
    override fun convert(holder: BaseViewHolder, item: MineCenterBean) {
        // The bean's image must be a drawable resource id, because it is applied through
        // setImageResource.
        holder.setText(R.id.name, item.name)
                .setImageResource(R.id.imgIcon, item.image)

    }

}
