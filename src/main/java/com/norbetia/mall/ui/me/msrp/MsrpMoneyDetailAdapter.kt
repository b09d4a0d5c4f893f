/*
 * Binds each money-detail record to a list row, as a load-more capable quick adapter. For each
 * row, convert fills the order number and time, then picks a source icon from item.source. It then
 * sets the type label, the amount colour and sign, and the status text by branching on item.type
 * against the companion constants. The constructor's itemType only changes how withdrawal rows are
 * laid out. Every row finishes with the price font on the amount and a divider that is hidden on
 * the last item.
 */
package com.norbetia.mall.ui.me.msrp

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.MsrpInfo
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.DisplayUtil

/**
 * itemType is read only in the withdrawal branch, where the value 1 selects the compact layout and
 * any other value selects the standard one.
 */
class MsrpMoneyDetailAdapter(layoutId: Int, var itemType: Int) :
    BaseQuickAdapter<MsrpInfo, BaseViewHolder>(layoutId), LoadMoreModule {

    /**
     * Optional views are fetched with getViewOrNull so the same adapter can bind layouts that lack
     * the time, icon or order-number views; only tvMoneyDetail must exist in every layout.
     */
    override fun convert(holder: BaseViewHolder, item: MsrpInfo) {
        val tvMoneyDetail = holder.getView<TextView>(R.id.tvMoneyDetail)
        val tvTime = holder.getViewOrNull<TextView>(R.id.tvTime)
        val imgType = holder.getViewOrNull<ImageView>(R.id.imgType)
        // Despite its name this is a TextView showing the order number, and the compact withdrawal
        // layout later overwrites it with the type label.
        val imgTag = holder.getViewOrNull<TextView>(R.id.tvOrderNum)
        imgTag?.text = item.orderNo
        holder.setText(R.id.tvTime, item.createTime)
        // Sources 4, 5, 6 and 15 share one drawable, and any source not listed, including unknown
        // codes, gets the default label icon.
        if (imgType != null) {
            when (item.source) {
                2 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_dfs)
                3 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_taobao)
                4, 5, 6 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_365)
                7 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_jd)
                8 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_meituan)
                9 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_pinduoduo)
                10 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.img_order_list_tyb)
                11 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_youzan)
                12 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_sofo)
                14 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_weipinhui)
                15 -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_365)
                else -> CoilImageLoader.loadCircleImage(imgType, R.drawable.icon_label_miyi)
            }
        }
        when {
            // Types other than the five constants match no branch, so such rows only get the order
            // number, time, icon, font and divider set.
            item.type == SELF_PURCHASE -> {
                holder.setText(
                    R.id.tvOrderType, String.format(
                        context.getString(R.string.type_data),
                        context.getString(R.string.order_type_1)
                    )
                )
                // Visibility is reset to VISIBLE here because a recycled holder may last have
                // shown a compact withdrawal row, which hid these views.
                tvTime?.visibility = View.VISIBLE
                imgType?.visibility = View.VISIBLE
                tvMoneyDetail.setTextColor(context.resources.getColor(R.color.pinkTheme))
                // Income types prefix the amount with a plus sign, so an amount of "12.50" shows
                // as "+12.50"; withdrawals show the raw amount.
                tvMoneyDetail.text = "+" + item.amount
                when {
                    // For self-purchase rows status 0 uses the to-be-recorded text, while the
                    // other income types use the settling text for the same value.
                    item.status == 0 ->
                        holder.setText(
                            R.id.tvOrderStatus,
                            context.getString(R.string.to_be_recorded)
                        )
                    item.status == 1 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.settled))
                    item.status == 2 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.invalid))
                }
            }
            // Same as the self-purchase branch except for the type label and the status-0 text.
            item.type == FANS -> {
                holder.setText(
                    R.id.tvOrderType, String.format(
                        context.getString(R.string.type_data),
                        context.getString(R.string.order_type_2)
                    )
                )
                tvTime?.visibility = View.VISIBLE
                imgType?.visibility = View.VISIBLE
                tvMoneyDetail.setTextColor(context.resources.getColor(R.color.pinkTheme))
                tvMoneyDetail.text = "+" + item.amount
                when {
                    item.status == 0 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.settling))
                    item.status == 1 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.settled))
                    item.status == 2 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.invalid))
                }
            }
            item.type == WITHDRAWAL -> {
                // The compact withdrawal layout moves the type label into the order-number view
                // with 12dp left padding. It shows the creation time in the order-type view in the
                // normal text colour and hides the icon and the time view.
                if(itemType == 1){
                    tvMoneyDetail.text = item.amount
                    tvMoneyDetail.setTextColor(context.resources.getColor(R.color.color_373737))
                    imgTag?.text = String.format(context.getString(R.string.type_data), context.getString(R.string.withdrawal))
                    imgTag?.setPadding(DisplayUtil.dp2px(context, 12f), 0, 0, 0)
                    holder.setText(R.id.tvOrderType,item.createTime)
                    holder.setTextColor(R.id.tvOrderType,context.resources.getColor(R.color.normal_text_color))
                    imgType?.visibility = View.GONE
                    tvTime?.visibility = View.GONE
                }else{
                    holder.setText(
                        R.id.tvOrderType, String.format(
                            context.getString(R.string.type_data),
                            context.getString(R.string.withdrawal)
                        )
                    )
                    tvTime?.visibility = View.VISIBLE
                    imgType?.visibility = View.VISIBLE
                    tvMoneyDetail.setTextColor(context.resources.getColor(R.color.color_373737))
                    tvMoneyDetail.text = item.amount
                }

                when {
                    // Withdrawal statuses use review texts for 0 and 1, while status 2 shares the
                    // invalid text with the other types.
                    item.status == 0 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.reviewing))
                    item.status == 1 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.reviewed))
                    item.status == 2 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.invalid))
                }
            }
            // This branch and the next pass a literal label into the type_data format instead of a
            // string resource.
            item.type == YOUZAN_DISTRIBUTION -> {
                holder.setText(
                    R.id.tvOrderType, String.format(
                        context.getString(R.string.type_data), "优选分销"
                    )
                )
                tvTime?.visibility = View.VISIBLE
                imgType?.visibility = View.VISIBLE
                tvMoneyDetail.setTextColor(context.resources.getColor(R.color.pinkTheme))
                tvMoneyDetail.text = "+" + item.amount
                when {
                    item.status == 0 ->
                        holder.setText(
                            R.id.tvOrderStatus,
                            context.getString(R.string.settling)
                        )
                    item.status == 1 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.settled))
                    item.status == 2 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.invalid))
                }
            }
            item.type == YOUZAN_INVITED -> {
                holder.setText(
                    R.id.tvOrderType, String.format(
                        context.getString(R.string.type_data), "优选邀请方"
                    )
                )
                tvTime?.visibility = View.VISIBLE
                imgType?.visibility = View.VISIBLE
                tvMoneyDetail.setTextColor(context.resources.getColor(R.color.pinkTheme))
                tvMoneyDetail.text = "+" + item.amount
                when {
                    item.status == 0 ->
                        holder.setText(
                            R.id.tvOrderStatus,
                            context.getString(R.string.settling)
                        )
                    item.status == 1 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.settled))
                    item.status == 2 ->
                        holder.setText(R.id.tvOrderStatus, context.getString(R.string.invalid))
                }
            }
        }
        // The font is loaded from assets on every bind and applied to the amount whatever the row
        // type.
        val typeface =
            Typeface.createFromAsset(context.assets, "fonts/price.ttf")
        tvMoneyDetail.typeface = typeface
        // The divider is hidden only for the final data row; with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        holder.setVisible(R.id.line, holder.layoutPosition != data.size - 1)
    }

    /**
     * These values are matched against item.type in convert to choose the label, colour and status
     * texts.
     */
    companion object {
        const val SELF_PURCHASE = 1
        const val FANS = 2
        const val WITHDRAWAL = 3
        const val YOUZAN_DISTRIBUTION = 4
        const val YOUZAN_INVITED = 5
    }

}
