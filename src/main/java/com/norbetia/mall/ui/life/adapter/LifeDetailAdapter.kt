/*
 * Renders one deal or coupon card per `LifeGroupAndCouponList` item in a `BaseQuickAdapter` list.
 * `convert` fills the image, title and both prices, draws the market price struck through, and
 * fills the discount and cash-back labels only when the needed numbers are present. The cash-back
 * figure combines each item's commission with a `lifeProfit` rate read from `SpUtil`.
 */
package com.norbetia.mall.ui.life.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.LifeGroupAndCouponList
import com.norbetia.mall.utils.ImageLoader

class LifeDetailAdapter() :
    BaseQuickAdapter<LifeGroupAndCouponList, BaseViewHolder>(R.layout.include_life_detail_coupon) {
    /**
     * Registers the buy button for child-click callbacks; the no-argument constructor does not.
     */
    constructor(profit: Float) : this() {
        this.addChildClickViewIds(R.id.tvBuy)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, bean: LifeGroupAndCouponList) {
        ImageLoader.loadRadiusImage(context, bean.defaultPic, 8, holder.getView(R.id.imageCoupon))
        holder.setText(R.id.tvCouponTitle, bean.dealTitle)
            .setText(R.id.imgCouponPriceNew, bean.finalPrice.toString())
            .setText(R.id.tvDiscount, bean.marketPrice.toString())
            .getView<TextView>(R.id.tvDiscount).apply {
            holder.getView<TextView>(R.id.imgCouponPriceNew)
                .typeface = Typeface.createFromAsset(context.assets, "fonts/price.ttf")
            //原价加删除线
            paint.apply {
                // Assigning rather than or-ing replaces any flags the paint already had with the
                // strike-through flag.
                flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        // Both prices must be non-null and not NaN before the discount ratio is computed.
        if (bean.finalPrice != null && !bean.finalPrice!!.isNaN()
            && bean.marketPrice != null && !bean.marketPrice!!.isNaN()
        ) {//折扣
            // The ratio is expressed in tenths, e.g. 80 / 100 * 10 = 8.0, shown as "8.0折".
            var discount = (bean.finalPrice!! / bean.marketPrice!!) * 10.0
            holder.setText(R.id.imgCoupon, NumberUtils.format(discount, 1) + "折")
        }
        if (bean.commission != null && !bean.commission!!.isNaN()) {
            // Commission is scaled by the stored `lifeProfit` rate, e.g. 5.0 * 0.6 = 3.0, shown as
            // "返￥3.00".
            var rateProfit =
                bean.commission!!.toDouble() * SpUtil.decodeFloat("lifeProfit")!!
            holder.setText(
                R.id.imgCouponPrice,
                "返￥" + NumberUtils.format(rateProfit, 2, false)
            )
        }
    }
}
