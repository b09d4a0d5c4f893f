/*
 * Binds one local-shop row of a load-more list. The shop's picture, name, score, category and
 * area, and distance go into the row's own views. The deal list is cleaned of nulls once and then
 * used three ways: for the largest saving, for whether "查看全部" shows, and as the first two entries
 * of a nested list. Each row view keeps one CouponAdapter, created the first time the view is
 * bound, so a recycled row only swaps that adapter's data. distanceText formats the distance.
 */
package com.norbetia.mall.ui.life.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.CouponList
import com.norbetia.mall.network.entity.LifeContent
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.widget.FloatRatingBar

/**
 * One local shop: picture, name, stars and score, category and area, distance, and up to two of
 * its deals ("查看全部" when it has more).
 */
class LifeAdapter : BaseQuickAdapter<LifeContent, BaseViewHolder>(R.layout.item_life), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LifeContent) {
        ImageLoader.loadRadiusImage(context, item.defaultPic, 8, holder.getView<ImageView>(R.id.image))
        holder.setText(R.id.tvTitle, item.shopName)
        val power = item.shopPower
        // A missing or NaN score resets the bar to 0 and shows the no-score text, so a recycled
        // row never keeps the last shop's stars.
        if (power != null && !power.isNaN()) {
            holder.getView<FloatRatingBar>(R.id.ratingBar).setRate(power)
            holder.setText(R.id.tvScore, power.toString())
        } else {
            holder.getView<FloatRatingBar>(R.id.ratingBar).setRate(0f)
            holder.setText(R.id.tvScore, "暂无评分")
        }
        // Only the parts that are present are joined: a category with no region gives just the
        // category, and both missing give an empty text.
        holder.setText(R.id.tvType, listOfNotNull(item.cateName, item.regionName).joinToString(" | "))
        holder.setText(R.id.tvDistance, distanceText(item.distance))
        val deals = item.localLifeShopGoodsEasyList.orEmpty().filterNotNull()
        // The largest market price minus final price among deals that have both prices. For
        // example, (100, 80) and (50, 45) give 20.0. It is null when no deal has both.
        val saving = deals
            .mapNotNull { c -> if (c.marketPrice != null && c.finalPrice != null) c.marketPrice!! - c.finalPrice!! else null }
            .maxOrNull()
        // The text is set even when hidden; a null saving formats as 0.00.
        holder.setGone(R.id.tvDiscountPrice, saving == null || saving <= 0)
        holder.setText(R.id.tvDiscountPrice, "最高省${String.format("%.2f", saving ?: 0.0)}元")

        // Only two deals are listed, so the link appears only when there are more than two.
        holder.setGone(R.id.tvLookAll, deals.size <= 2)
        val rv = holder.getView<RecyclerView>(R.id.rvLifeCoupon)
        // The layout manager and adapter are set only once per row view and reused on every later
        // bind of that view.
        if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(context)
        val coupons = rv.adapter as? CouponAdapter ?: CouponAdapter().also { rv.adapter = it }
        // setList replaces the deals left from the shop the view showed before.
        coupons.setList(deals.take(2))
    }

    /** A deal line under the shop: its title, price after discount and the user's share of its commission. */
    class CouponAdapter : BaseQuickAdapter<CouponList, BaseViewHolder>(R.layout.item_life_coupon) {
        override fun convert(holder: BaseViewHolder, item: CouponList) {
            holder.setText(R.id.tvCouponDesc, item.dealTitle)
            holder.setText(R.id.tvCouponPrice, "¥${item.finalPrice ?: 0.0}")
            // The rebate is the commission times the stored "lifeProfit" share, formatted to two
            // decimals. For example, 10 × 0.5 gives "返￥5.00".
            item.commission?.let { holder.setText(R.id.imgCouponPrice, "返￥" + NumberUtils.format(it * SpUtil.decodeFloat("lifeProfit")!!, 2, false)) }
        }
    }

    companion object {
        /** Metres under 1 km ("850m"), else kilometres with one decimal ("2.3km"); "" if unknown. */
        fun distanceText(meters: Double?): String {
            if (meters == null || meters.isNaN()) return ""
            // Metres are cut, not rounded, by toInt, so 850.7 gives "850m". 2345 gives "2.3km".
            return if (meters < 1000) "${meters.toInt()}m" else String.format("%.1fkm", meters / 1000)
        }
    }
}
