/*
 * Shows a centered popup summarising one product from a Detail, and opens DetailActivity when the
 * user chooses to view it. onCreate fills the views through setData, then wires the close, cancel
 * and search buttons. setData reads the price symbol saved with SpUtil, then works out the
 * platform label, split price, struck-out original price, coupon label and first product image
 * from the Detail fields. The same detailInfo is used for display and is passed on to the detail
 * screen.
 */
package com.norbetia.mall.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.lxj.xpopup.core.CenterPopupView
import com.makeramen.roundedimageview.RoundedImageView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.ui.detail.DetailActivity
import com.norbetia.mall.utils.CoilImageLoader
import java.io.Serializable

class SearchGoodDialog(context: Context, var detailInfo: Detail) : CenterPopupView(context) {
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so that the views from the layout named in getImplLayoutId can
        // be found; setData reads those views by id.
        setData(detailInfo)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Sends the whole Detail to DetailActivity under "data", with two fixed source extras,
        // then closes the popup. The Detail must be Serializable at runtime, or the cast throws
        // ClassCastException.
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("data", detailInfo as Serializable)
            intent.putExtra("sourceId", "A-h")
            intent.putExtra("sourcePage", "A")
            context.startActivity(intent)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_good
    }

    @SuppressLint("SetTextI18n")
    private fun setData(detailInfo: Detail) {
        var priceSymbol = SpUtil.decodeString("priceSymbol")
        val priceUnit = SpUtil.decodeString("priceUnit")
        // A null or blank stored symbol falls back to ¥, so the price is never shown without a
        // symbol.
        if (priceSymbol.isNullOrBlank()) {
            priceSymbol = "¥"
        }
        if (!priceUnit.isNullOrBlank()) {
        }

        findViewById<TextView>(R.id.tvPriceSymbol).text = priceSymbol

        findViewById<TextView>(R.id.tvTitle).text = "    %s".format(detailInfo.name)

        // Only the listed values set a label icon. Any other value, such as 7, leaves iconImage as
        // the layout defines it.
        when (detailInfo.internalSourceType) {
            0 -> {     //淘宝
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_taobao)
            }
            1 -> {    //天猫
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_tmall)
            }
            2 -> {      //京东
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_jd)
            }
            3 -> {
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_365)
            }
            4 -> {      //内部

                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_cpmall)
            }
            5 -> {      //淘宝特价版
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_taobaotejia)
            }
            6 -> {      //拼多多
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_pinduoduo)
            }
            8 -> {      //唯品会
                findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_label_weipinhui)
            }
        }
        var discountPrice: String?
        if (detailInfo.zkFinalPrice == "0.00" || detailInfo.zkFinalPrice == "0.0" || detailInfo.zkFinalPrice == "0") {
            discountPrice = detailInfo.reservePrice
            findViewById<TextView>(R.id.tvPriceDiscount).visibility = View.GONE
        } else {
            discountPrice = detailInfo.zkFinalPrice
            findViewById<TextView>(R.id.tvPriceDiscount).visibility = View.VISIBLE

        }
        if (discountPrice.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvPriceFront).text = "0"
            findViewById<TextView>(R.id.tvPriceBehind).text = ".00"
        } else {
            // Keeps at most two decimals by cutting, not rounding. For "12.345", the dot is at 2
            // and 6 - 2 = 4 > 3, so behind is ".34" and front is "12". For "12.5", 4 - 2 = 2, so
            // behind is ".5".
            if (discountPrice.contains(".")) {
                if (3 < discountPrice.length - discountPrice.indexOf(".")) {
                    findViewById<TextView>(R.id.tvPriceBehind).text = discountPrice.substring(discountPrice.indexOf("."), discountPrice.indexOf(".") + 3)
                } else {
                    findViewById<TextView>(R.id.tvPriceBehind).text = discountPrice.substring(discountPrice.indexOf("."), discountPrice.length)
                }

                findViewById<TextView>(R.id.tvPriceFront).text = discountPrice.substring(0, discountPrice.indexOf("."))
            } else {
                findViewById<TextView>(R.id.tvPriceFront).text = discountPrice
                findViewById<TextView>(R.id.tvPriceBehind).text = ".00"
            }
        }
        // The font is read from assets every time setData runs and is applied to both price parts.
        val typeface = Typeface.createFromAsset(context.assets, "fonts/price.ttf")
        findViewById<TextView>(R.id.tvPriceFront).typeface = typeface
        findViewById<TextView>(R.id.tvPriceBehind).typeface = typeface
        if (!detailInfo.reservePrice.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvPriceDiscount).text = priceSymbol + detailInfo.reservePrice
        }
        findViewById<TextView>(R.id.tvPriceDiscount).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间划线
        // The price row is hidden only when zkFinalPrice and reservePrice are both null or blank.
        if (detailInfo.zkFinalPrice.isNullOrBlank()) {
            if (detailInfo.reservePrice.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.priceLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.priceLayout).visibility = View.VISIBLE

            }
        } else {
            findViewById<LinearLayout>(R.id.priceLayout).visibility = View.VISIBLE

        }
        // The checks short-circuit, so the first element is only read when the list is non-null
        // and non-empty. A first coupon worth "0" hides the label, as a missing list does.
        if (detailInfo.couponInfoVOList == null || detailInfo.couponInfoVOList?.size == 0 || detailInfo.couponInfoVOList!![0].couponAmount == "0") {
            findViewById<TextView>(R.id.tvLabel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvLabel).text = context.getString(R.string.coupons_number, detailInfo.couponInfoVOList?.get(0)?.couponAmount).format()
        }
        // The image source is chosen by platformType, which is separate from the
        // internalSourceType used for the label. Only the first image of the matching product list
        // is loaded. Other platform types, or null or empty lists, leave goodImage as the layout
        // defines it.
        if (detailInfo.platformType == 3) {//阿里巴巴
            val smallImages = detailInfo.tbkProduct?.smallImages
            if (smallImages != null && smallImages.isNotEmpty()) {
                CoilImageLoader.loadImage(findViewById<RoundedImageView>(R.id.goodImage), smallImages[0])
            }
        } else if (detailInfo.platformType == 7) {//京东
            val images = detailInfo.jdProduct?.images
            if (images != null && images.isNotEmpty()) {
                CoilImageLoader.loadImage(findViewById<RoundedImageView>(R.id.goodImage), images[0])
            }
        } else if (detailInfo.platformType == 9) {//拼多多
            val images = detailInfo.pddProduct?.images
            if (images != null && images.isNotEmpty()) {
                CoilImageLoader.loadImage(findViewById<RoundedImageView>(R.id.goodImage), images[0])
            }
        } else if (detailInfo.platformType == 14) {//唯品会
            val images = detailInfo.vipShop?.images
            if (images != null && images.isNotEmpty()) {
                CoilImageLoader.loadImage(findViewById<RoundedImageView>(R.id.goodImage), images[0])
            }
        }
    }

    private var clickListInvoke: ((Int) -> Unit)? = null

    fun setOnListItemClickListener(clickListener: (Int) -> Unit) {
        clickListInvoke = clickListener
    }
}
