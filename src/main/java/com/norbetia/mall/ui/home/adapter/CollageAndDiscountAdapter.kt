package com.norbetia.mall.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.widget.SnapUpCountDownTimerView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Goods of the flash-sale page (pageType 0: sale price and the time left until the item's end
 * time) or the group-buy page (pageType 1: group price and how many people make a group).
 */
class CollageAndDiscountAdapter(private val pageType: Int) :
    BaseQuickAdapter<Detail, BaseViewHolder>(R.layout.item_collage_discount_adapter), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Detail) {
        HomeAdapter.bindGoods(holder, item, false)
        val timer = holder.getView<SnapUpCountDownTimerView>(R.id.countDownTimerView)
        if (pageType == 0) {
            holder.setText(R.id.tvPriceText, "抢购价")
            holder.setGone(R.id.tagText, true)
            val left = secondsLeft(item.endTime)
            if (left > 0) {
                holder.setGone(R.id.countDownLayout, false)
                // Splits the seconds left into hours, minutes and seconds, with hours not capped
                // at 24. For example, 7384 s gives 2 h 3 min 4 s.
                timer.setTime((left / 3600).toInt(), (left % 3600 / 60).toInt(), (left % 60).toInt())
                timer.start()
            } else {
                // A recycled row may still run the timer of an earlier item, so it is stopped
                // before the layout hides.
                timer.stop()
                holder.setGone(R.id.countDownLayout, true)
            }
        } else {
            // Group-buy rows never count down, so any timer left by a recycled row is stopped.
            timer.stop()
            holder.setGone(R.id.countDownLayout, true)
            holder.setText(R.id.tvPriceText, "拼团价")
            val people = item.conditionNum ?: 0
            // A missing or zero count hides the tag. Its text is still set, but it stays hidden.
            holder.setGone(R.id.tagText, people <= 0)
            holder.setText(R.id.tagText, "${people}人团")
        }
    }

    companion object {
        /**
         * Seconds from now until time, given as a millisecond timestamp or as
         * "yyyy-MM-dd HH:mm:ss"; 0 when it is past or can't be read.
         */
        fun secondsLeft(time: String?, now: Long = System.currentTimeMillis()): Long {
            if (time.isNullOrBlank()) return 0
            // A plain number is taken as a millisecond timestamp, so only other text goes to the
            // date parse. That parse uses the device's time zone.
            val end = time.toLongOrNull() ?: try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)?.time
            } catch (e: Exception) {
                null
            } ?: return 0
            // Integer division drops partial seconds: 1500 ms left gives 1. A past end gives 0.
            return ((end - now) / 1000).coerceAtLeast(0)
        }
    }
}
