/*
 * Binds VipInfo entries into item_vip_tab2 rows for a BaseQuickAdapter list. It sets the title and
 * instructions text and loads the icon into the image view with Coil.
 */
package com.norbetia.mall.ui.vip.adapter

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.VipInfo

class VipCenterAdapter: BaseQuickAdapter<VipInfo,BaseViewHolder>(R.layout.item_vip_tab2) {
    override fun convert(holder: BaseViewHolder, item: VipInfo) {
        val image = holder.getView<ImageView>(R.id.image)
        val icon = item.icon
        // One default grade drawable serves as both the placeholder and the error image.
        image.load(icon){placeholder(R.drawable.icon_mine_vip_grade_msrp_default)
            error(R.drawable.icon_mine_vip_grade_msrp_default)
        }
        holder.setText(R.id.tv_title,item.title)
            .setText(R.id.tv_content,item.instructions)
    }
}
