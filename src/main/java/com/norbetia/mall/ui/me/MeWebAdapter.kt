/*
 * Binds each UsedWeb item into an item_usedweb data-binding row.
 */
package com.norbetia.mall.ui.me

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ItemUsedwebBinding
import com.norbetia.mall.network.entity.UsedWeb

class MeWebAdapter() :
    BaseQuickAdapter<UsedWeb, BaseDataBindingHolder<ItemUsedwebBinding>>(R.layout.item_usedweb) {

    override fun convert(holder: BaseDataBindingHolder<ItemUsedwebBinding>, item: UsedWeb) {
        // Pending bindings run at once, so a recycled row shows its new item without waiting for
        // the next frame.
        holder.dataBinding?.itemData = item
        holder.dataBinding?.executePendingBindings()
    }

}
