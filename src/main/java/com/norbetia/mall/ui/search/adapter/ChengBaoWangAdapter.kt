/*
 * Binds ChengBaoWangBean items into the item_home_adapter row. Each row gets an image with corner
 * radii 10, 10, 0 and 0, a title, a label icon and a price split across tvInteger and tvDecimal.
 * It also shows a struck-through market price. The currency symbol is read from the SpUtil
 * "priceSymbol" entry, with ¥ used when that entry is null or blank. The coupon view is hidden.
 */
package com.norbetia.mall.ui.search.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.ChengBaoWangBean
import com.norbetia.mall.utils.CoilImageLoader
import java.math.BigDecimal

class ChengBaoWangAdapter : BaseQuickAdapter<ChengBaoWangBean, BaseViewHolder>(R.layout.item_home_adapter), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ChengBaoWangBean) {
        CoilImageLoader.loadRoundImage(holder.getView(R.id.imgGood),item.medium,10f,10f,0f,0f)
        holder.setText(R.id.tvTitle, String.format("     %s", item.name))
        holder.setImageResource(R.id.ivLabel, R.drawable.icon_label_cpmall)
        val priceSymbol = if (SpUtil.decodeString("priceSymbol").isNullOrBlank())  "¥" else SpUtil.decodeString("priceSymbol")
        val priceUnit = if (SpUtil.decodeString("priceUnit").isNullOrBlank())  "" else SpUtil.decodeString("priceUnit")
        holder.setText(R.id.tvUnit, priceSymbol);
        // The price is split at its first dot. tvInteger gets the digits before the dot, and
        // tvDecimal gets the dot plus at most two digits, truncated rather than rounded. For
        // example, "12.345" shows 12 and .34, "12.5" shows 12 and .5, "12" shows 12 and .00, and a
        // null or blank price shows 0 and .00.
        if (!item.price.isNullOrBlank()) {
            if (item.price.contains(".")) {
                // A length minus dot index above 3 means more than two digits follow the dot. For
                // "12.345" that is 6 - 2 = 4, so the substring is cut at index 5.
                if (item.price.length - item.price.indexOf(".") > 3) {
                    holder.setText(R.id.tvDecimal,item.price.substring(
                        item.price.indexOf("."), item.price.indexOf(".") + 3
                    ))
                } else {
                    holder.setText(R.id.tvDecimal,item.price.substring(
                        item.price.indexOf("."), item.price.length
                    ))
                }
                holder.setText(R.id.tvInteger,item.price.substring(0, item.price.indexOf(".")))
            } else {
                holder.setText(R.id.tvInteger,item.price).setText(R.id.tvDecimal,".00")
            }
        } else {
            holder.setText(R.id.tvInteger,"0").setText(R.id.tvDecimal,".00")
        }
        // The market price is rounded half-up to two decimals and prefixed with the symbol, so
        // 12.3 shows as ¥12.30.
        holder.setText(R.id.tvPriceOrigin,priceSymbol+ BigDecimal(item.marketPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString())
        val tvPriceOrigin = holder.getView<TextView>(R.id.tvPriceOrigin)
        tvPriceOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 中划线

        // TaobaokeAdapter fills this coupon view in the same item_home_adapter layout. Here it is
        // hidden on every bind.
        holder.getView<TextView>(R.id.tvCouponPrice).visibility = View.GONE


    }

}
