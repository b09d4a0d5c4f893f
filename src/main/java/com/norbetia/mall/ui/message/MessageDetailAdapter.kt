/*
 * Binds Message entries into rows of one item layout, choosing which of two included sub-layouts
 * to fill from the messageType passed in at construction. convert first sets the title, both time
 * views and the read state for every row, then hands off by type. SYSTEM and ACTIVE rows go to
 * layouts that show the arrow icon, FANS reuses the active layout without it, and INCOME goes to
 * the income layout. Rows are recycled, so each branch sets the visibility of both includes and of
 * the image and divider itself. LoadMoreModule adds the library's load-more support to the list.
 */
package com.norbetia.mall.ui.message

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Message
import com.norbetia.mall.utils.ImageLoader

/**
 * messageType is read on every convert call, so changing it only affects rows bound afterwards. A
 * value outside 0 to 3 matches no branch, and no sub-layout is set up.
 */
class MessageDetailAdapter(var messageType: Int) :
    BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message_detail), LoadMoreModule {

    /**
     * These codes are the values matched against messageType in convert; ACTIVE and FANS share
     * initActiveLayout and differ only in the arrow flag.
     */
    companion object {
        const val SYSTEM = 0
        const val ACTIVE = 1
        const val INCOME = 2
        const val FANS = 3
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, item.createTime)
            .setText(R.id.tvTime2, item.createTime)
        // Both read branches set the typeface and the red dot together, so a recycled row never
        // keeps a bold title or dot from an earlier message. An unread message gets a bold title
        // and a visible dot; a read one gets a normal title and no dot.
        val imgRead = holder.getView<ImageView>(R.id.imgRedDot)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        if (item.isRead) {
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            imgRead.visibility = View.GONE
        } else {
            imgRead.visibility = View.VISIBLE
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // The flag passed here becomes iconAllow's visibility: true for SYSTEM and ACTIVE, false
        // for FANS.
        when (messageType) {
            SYSTEM -> {
                initSystemLayout(holder, item, true)
            }
            ACTIVE -> {
                initActiveLayout(holder, item, true)
            }
            INCOME -> {
                initIncomeLayout(holder, item)
            }
            FANS -> {
                initActiveLayout(holder, item, false)
            }
        }
    }

    /**
     * Shows includeDetail1 and hides includeDetail2, the reverse of the other two layouts. When
     * incomeContent is present, the amount appears as its string form after a plus sign. Without
     * incomeContent the row shows "+0.00", has no order number, clears the type label and falls to
     * the default source label.
     */
    private fun initIncomeLayout(holder: BaseViewHolder, item: Message) {
        holder.getView<RelativeLayout>(R.id.includeDetail1).visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.includeDetail2).visibility = View.GONE
        // The price font is loaded from the assets folder and applied to tvIncome on every bind.
        holder.getView<TextView>(R.id.tvIncome).typeface =
            Typeface.createFromAsset(context.assets, "fonts/price.ttf")
        if (item.incomeContent != null) {
            holder.setText(
                R.id.tvIncome,
                "+${item.incomeContent?.amount}"
            )
        } else {
            holder.setText(R.id.tvIncome, "+0.00")
        }
        // Only types 1 to 5 set a label in tvOrderType; for null or other types the text is cleared.
        when (item.incomeContent?.type) {
            // type_data is used as a format pattern with one argument, the label for the type.
            // Types 1 to 3 take the label from string resources, while 4 and 5 pass literal text.
            1 -> {
                holder.setText(
                    R.id.tvOrderType,
                    String.format(
                        context.getString(R.string.type_data),
                        context.getString(R.string.order_type_1)
                    )
                )
            }
            2 -> {
                holder.setText(
                    R.id.tvOrderType,
                    String.format(
                        context.getString(R.string.type_data),
                        context.getString(R.string.order_type_2)
                    )
                )
            }
            3 -> {
                //提现
                holder.setText(
                    R.id.tvOrderType,
                    String.format(
                        context.getString(R.string.type_data),
                        context.getString(R.string.withdrawal)
                    )
                )
            }
            4 -> {
                holder.setText(
                    R.id.tvOrderType,
                    String.format(
                        context.getString(R.string.type_data),
                        "优选分销"
                    )
                )
            }
            5 -> {
                holder.setText(
                    R.id.tvOrderType,
                    String.format(
                        context.getString(R.string.type_data),
                        "优选邀请方"
                    )
                )
            }
            else -> {
                holder.setText(R.id.tvOrderType, "")
            }
        }

        // A null orderNo, or a missing incomeContent, sets null text, which the TextView shows as
        // empty.
        val tvOrderNumber = holder.getView<TextView>(R.id.tvOrderNumber)
        tvOrderNumber.text = item.incomeContent?.orderNo
        // 按订单来源显示平台标签
        when (item.incomeContent?.orderSource) {
            // Each orderSource code picks one start drawable for the order number. Codes 4, 5, 6
            // and 15 share a single label, and any other code, including null, takes the else
            // label. As a result, every income row sets a drawable and never keeps one from a
            // recycled row.
            7 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_jd
                    ), null, null, null
                )
            }
            // 拼多多
            9 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_pinduoduo
                    ), null, null, null
                )
            }
            // 淘宝
            3 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_taobao
                    ), null, null, null
                )
            }
            4, 5, 6, 15 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_365
                    ), null, null, null
                )
            }

            12 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_sofo
                    ), null, null, null
                )
            }
            11 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_youzan
                    ), null, null, null
                )
            }
            14 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_weipinhui
                    ), null, null, null
                )
            }
            2 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_dfs
                    ), null, null, null
                )
            }
            10 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.img_order_list_tyb
                    ), null, null, null
                )
            }
            8 -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_meituan
                    ), null, null, null
                )
            }
            else -> {
                tvOrderNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_label_miyi
                    ), null, null, null
                )
            }
        }
    }

    /**
     * Shows includeDetail2 and hides includeDetail1. The picture and the divider line are
     * exclusive: a non-blank imageUrl shows the image with corner radius 10 and hides the line,
     * while a blank URL hides the image and shows the line.
     */
    private fun initActiveLayout(holder: BaseViewHolder, item: Message, allowIsShow: Boolean) {
        holder.getView<RelativeLayout>(R.id.includeDetail1).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.includeDetail2).visibility = View.VISIBLE
        val imgPic = holder.getView<ImageView>(R.id.imgPic)
        if (item.imageUrl.isNotBlank()) {
            imgPic.visibility = View.VISIBLE
            ImageLoader.loadRadiusImage(
                context,
                item.imageUrl,
                10,
                holder.getView<ImageView>(R.id.imgPic)
            )
            // The divider is hidden only while a picture is shown.
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
            imgPic.visibility = View.GONE
        }
        // allowIsShow sets iconAllow's visibility: shown for ACTIVE and hidden for FANS.
        holder.setText(R.id.tvContent, item.content).setVisible(R.id.iconAllow, allowIsShow)
    }

    /**
     * Same picture-or-divider rule as initActiveLayout, but with corner radius 15. Only this
     * layout changes the two time views, hiding tvTime and showing tvTime2; both hold the same
     * createTime text.
     */
    private fun initSystemLayout(holder: BaseViewHolder, item: Message, allowIsShow: Boolean) {
        holder.getView<RelativeLayout>(R.id.includeDetail1).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.includeDetail2).visibility = View.VISIBLE
        val imgPic = holder.getView<ImageView>(R.id.imgPic)
        if (item.imageUrl.isNotBlank()) {
            imgPic.visibility = View.VISIBLE
            ImageLoader.loadRadiusImage(
                    context,
                item.imageUrl,
                    15,
                holder.getView<ImageView>(R.id.imgPic)
            )
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
            imgPic.visibility = View.GONE
        }
        holder.setText(R.id.tvContent, item.content).setVisible(R.id.iconAllow, allowIsShow)
            .setVisible(R.id.tvTime,false).setVisible(R.id.tvTime2,true)
    }
}
