package com.norbetia.mall.ui.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.ShopCar
import com.norbetia.mall.ui.home.adapter.HomeAdapter

/**
 * Saved goods (favourites / shopping cart). In manage mode each row shows a check box that
 * follows itemSelected; goods no longer on sale are drawn faded.
 */
class ShopCarAdapter : BaseQuickAdapter<ShopCar, BaseViewHolder>(R.layout.item_shop_car_adapter), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShopCar) {
        HomeAdapter.bindGoods(holder, item.productSearchList, true)
        holder.setGone(R.id.imgCheck, !item.imgCheckShow)
        holder.getView<android.widget.ImageView>(R.id.imgCheck).apply {
            isSelected = item.itemSelected
            setImageResource(
                if (item.itemSelected) R.drawable.icon_login_checkbox_selected
                else R.drawable.icon_login_checkbox_default
            )
        }
        holder.itemView.alpha = if (item.isFailure) 0.5f else 1f
    }
}
