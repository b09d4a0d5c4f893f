/*
 * Binds TaobaokeBean items into the same item_home_adapter row that ChengBaoWangAdapter uses, with
 * the taobao label icon. zkFinalPrice is shown split into integer and decimal parts, and
 * reservePrice appears struck through as the original price. A coupon line is built from
 * couponAmount. The currency symbol comes from the SpUtil "priceSymbol" entry, falling back to ¥.
 */
package com.norbetia.mall.ui.search.adapter

import android.graphics.Paint
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.TaobaokeBean
import com.norbetia.mall.utils.CoilImageLoader
import java.math.BigDecimal

class TaobaokeAdapter : BaseQuickAdapter<TaobaokeBean, BaseViewHolder>(R.layout.item_home_adapter), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TaobaokeBean) {
        CoilImageLoader.loadRoundImage(holder.getView(R.id.imgGood),item.pictUrl,10f,10f,0f,0f)
        holder.setText(R.id.tvTitle, String.format("     %s", item.title))
        holder.setImageResource(R.id.ivLabel, R.drawable.icon_label_taobao)
        val priceSymbol = if (SpUtil.decodeString("priceSymbol").isNullOrBlank())  "¥" else SpUtil.decodeString("priceSymbol")
        val priceUnit = if (SpUtil.decodeString("priceUnit").isNullOrBlank())  "" else SpUtil.decodeString("priceUnit")
        holder.setText(R.id.tvUnit, priceSymbol);
        // Unlike ChengBaoWangAdapter, every digit after the first dot is kept, with no two-digit
        // cut. For example, "8.125" shows 8 and .125, "8" shows 8 and .00, and a null or blank
        // price shows 0 and .00.
        if (!item.zkFinalPrice.isNullOrBlank()) {
            if (item.zkFinalPrice.contains(".")) {
                    holder.setText(R.id.tvDecimal,item.zkFinalPrice.substring(
                        item.zkFinalPrice.indexOf("."), item.zkFinalPrice.length
                    ))
                holder.setText(R.id.tvInteger,item.zkFinalPrice.substring(0, item.zkFinalPrice.indexOf(".")))
            } else {
                holder.setText(R.id.tvInteger,item.zkFinalPrice).setText(R.id.tvDecimal,".00")
            }
        } else {
            holder.setText(R.id.tvInteger,"0").setText(R.id.tvDecimal,".00")
        }
        // getString substitutes couponAmount into the coupons_number resource before the text is
        // set.
        holder.setText(R.id.tvCouponPrice,String.format(context.getString(R.string.coupons_number, item.couponAmount)))
        // reservePrice is rounded half-up to two decimals before the symbol is prefixed, so 15.5
        // shows as ¥15.50.
        holder.setText(R.id.tvPriceOrigin,priceSymbol+ BigDecimal(item.reservePrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString())
        val tvPriceOrigin = holder.getView<TextView>(R.id.tvPriceOrigin)
        tvPriceOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 中划线


    }

}
