package com.norbetia.mall.ui.home.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.utils.ImageLoader

/**
 * Goods grid of the home and category pages. A row that carries a feed ad shows the ad instead
 * of the goods. examModel (the store-review build) leaves out the platform icon and the coupon.
 */
class HomeAdapter(private val examModel: Boolean) :
    BaseQuickAdapter<Detail, BaseViewHolder>(R.layout.item_home_adapter), LoadMoreModule {

    /**
     * Pages using the no-argument form always show the platform icon and the coupon.
     */
    constructor() : this(false)

    override fun convert(holder: BaseViewHolder, item: Detail) {
        val adLayout = holder.getView<FrameLayout>(R.id.adLayout)
        val adView = item.feedAd?.expressAdView
        if (adView != null) {
            adLayout.visibility = View.VISIBLE
            holder.setGone(R.id.rootLayout, true)
            // A view can have only one parent. The ad view may still sit in a row it was bound to
            // earlier, so it is detached before being added here.
            adLayout.removeAllViews()
            (adView.parent as? ViewGroup)?.removeView(adView)
            adLayout.addView(adView)
            return
        }
        // A recycled row may still hold an ad view, so it is emptied and hidden before the goods
        // show.
        adLayout.removeAllViews()
        adLayout.visibility = View.GONE
        holder.setGone(R.id.rootLayout, false)
        bindGoods(holder, item, !examModel)
    }

    companion object {

        /**
         * Fills the goods views shared by the goods rows (imgGood, iconImage, tvTitle, tvLabel,
         * price views): the shop icon by internalSourceType, the coupon and the price after
         * coupon split for display, with the original price struck through beside it.
         */
        fun bindGoods(holder: BaseViewHolder, item: Detail, showPlatform: Boolean) {
            ImageLoader.loadImage(holder.itemView.context, item.pictUrl, holder.getView<ImageView>(R.id.imgGood))
            val icon = platformIcon(item.internalSourceType)
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.let {
                if (showPlatform && icon != 0) {
                    it.visibility = View.VISIBLE
                    it.setImageResource(icon)
                } else {
                    it.visibility = View.GONE
                }
            }
            // The leading spaces keep the title clear of the platform icon. They are added only
            // when the icon shows.
            holder.setText(R.id.tvTitle, if (showPlatform && icon != 0) "    ${item.name}" else item.name)

            // Only the first coupon of the list is shown.
            val coupon = item.couponInfoVOList?.firstOrNull()?.couponAmount
            holder.getViewOrNull<TextView>(R.id.tvLabel)?.let {
                // The label hides when platform info is off, or when the amount is missing, blank
                // or "0".
                if (!showPlatform || coupon.isNullOrBlank() || coupon == "0") {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = it.context.getString(R.string.coupons_number, coupon)
                }
            }
            bindPrice(holder, item.zkFinalPrice, item.reservePrice)
        }

        /**
         * The price shown is the price after coupon, or the original price when that is zero (and
         * then no struck-through price). The whole price row hides when both are blank.
         */
        fun bindPrice(holder: BaseViewHolder, finalPrice: String?, reservePrice: String?) {
            val symbol = priceSymbol()
            holder.setText(R.id.tvPriceSymbol, symbol)
            // "0", "0.0" and "0.00" count as no price after coupon. The original price is then
            // shown, not struck through.
            val noDiscount = isZero(finalPrice)
            val shown = if (noDiscount) reservePrice else finalPrice
            val (front, behind) = splitPrice(shown)
            holder.setText(R.id.tvPriceFront, front)
            holder.setText(R.id.tvPriceBehind, behind)
            holder.getViewOrNull<TextView>(R.id.tvPriceDiscount)?.let {
                if (noDiscount || reservePrice.isNullOrBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = symbol + reservePrice
                    // The strike flag is OR-ed in, keeping the paint's other flags.
                    it.paint.flags = it.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            // The whole row hides only when both prices are blank.
            holder.setGone(R.id.priceLayout, finalPrice.isNullOrBlank() && reservePrice.isNullOrBlank())
        }

        /**
         * Splits a price into its whole part and its decimals, cut (not rounded) to two places:
         * "12.3456" gives "12" and ".34", "12" gives "12" and ".00", blank gives "0" and ".00".
         */
        fun splitPrice(price: String?): Pair<String, String> {
            if (price.isNullOrBlank()) return Pair("0", ".00")
            val point = price.indexOf('.')
            if (point < 0) return Pair(price, ".00")
            // Keeps at most two digits after the point. For "12.3456" the point is at 2 and end is
            // 5, giving ".34"; "12.5" keeps ".5".
            val end = if (price.length - point > 3) point + 3 else price.length
            return Pair(price.substring(0, point), price.substring(point, end))
        }

        /** The currency sign the user's country uses, ¥ unless another is stored. */
        fun priceSymbol(): String {
            val stored = SpUtil.decodeString("priceSymbol")
            return if (stored.isNullOrBlank()) "¥" else stored
        }

        /**
         * Only these three exact strings count as zero.
         */
        private fun isZero(price: String?): Boolean = price == "0" || price == "0.0" || price == "0.00"

        /** Shop icon by internalSourceType; 0 for a type without one. */
        fun platformIcon(internalSourceType: Int): Int = when (internalSourceType) {
            // Type 7 and any unlisted type map to 0, which hides the icon and drops the title's
            // indent.
            0 -> R.drawable.icon_label_taobao
            1 -> R.drawable.icon_label_tmall
            2 -> R.drawable.icon_label_jd
            3 -> R.drawable.icon_label_365
            4 -> R.drawable.icon_label_cpmall
            5 -> R.drawable.icon_label_taobaotejia
            6 -> R.drawable.icon_label_pinduoduo
            8 -> R.drawable.icon_label_weipinhui
            else -> 0
        }
    }
}
