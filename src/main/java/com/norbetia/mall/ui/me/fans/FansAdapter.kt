package com.norbetia.mall.ui.me.fans

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Fans
import com.norbetia.mall.utils.ImageLoader

/**
 * One invited user: avatar, name, phone (middle digits hidden) and when they joined.
 */
class FansAdapter : BaseQuickAdapter<Fans, BaseViewHolder>(R.layout.item_fans), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Fans) {
        ImageLoader.loadHeadImage(context, item.avatarUrl, holder.getView<ImageView>(R.id.imgHead))
        holder.setText(R.id.tvNickname, item.name)
            .setText(R.id.tvContact, maskMobile(item.mobile))
            .setText(R.id.tvInviteTime, item.createTime)
    }

    /** 13812345678 shows as 138****5678; shorter numbers are shown as they are. */
    private fun maskMobile(mobile: String?): String {
        if (mobile == null || mobile.length < 11) return mobile ?: ""
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
    }
}
