// Stand-in for kotlin-android-extensions' synthetic view properties of layout activity_detail (used by DetailActivity).
package kotlinx.android.synthetic.main.activity_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbetia.mall.R

/**
 * Each getter calls findViewById on every read, unlike the plugin's synthetic properties, which
 * cache the view per Activity; the declared non-null type also makes a missing id throw here
 * instead of giving null.
 */
val Activity.banner: ImageView get() = findViewById(R.id.banner)
val Activity.priceLayout: LinearLayout get() = findViewById(R.id.priceLayout)
val Activity.iconDiscount: ImageView get() = findViewById(R.id.iconDiscount)
val Activity.tvPriceSymbol: TextView get() = findViewById(R.id.tvPriceSymbol)
val Activity.tvPriceFront: TextView get() = findViewById(R.id.tvPriceFront)
val Activity.tvPriceBehind: TextView get() = findViewById(R.id.tvPriceBehind)
val Activity.tvPriceDiscount: TextView get() = findViewById(R.id.tvPriceDiscount)
val Activity.tvSale: TextView get() = findViewById(R.id.tvSale)
val Activity.iconImage: ImageView get() = findViewById(R.id.iconImage)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvLabel: TextView get() = findViewById(R.id.tvLabel)
val Activity.couponsLayout: LinearLayout get() = findViewById(R.id.couponsLayout)
val Activity.tvCouponsPriceSymbol: TextView get() = findViewById(R.id.tvCouponsPriceSymbol)
val Activity.tvCouponsPriceFront: TextView get() = findViewById(R.id.tvCouponsPriceFront)
val Activity.tvCouponsPriceBehind: TextView get() = findViewById(R.id.tvCouponsPriceBehind)
val Activity.tvTimeLimit: TextView get() = findViewById(R.id.tvTimeLimit)
val Activity.tvReceive: TextView get() = findViewById(R.id.tvReceive)
val Activity.vipLayout: LinearLayout get() = findViewById(R.id.vipLayout)
val Activity.tvUpdateTip: TextView get() = findViewById(R.id.tvUpdateTip)
val Activity.tvToUpgrade: TextView get() = findViewById(R.id.tvToUpgrade)
val Activity.imageLayout: LinearLayout get() = findViewById(R.id.imageLayout)
val Activity.imgBack2: ImageView get() = findViewById(R.id.imgBack2)
val Activity.imgBack1: ImageView get() = findViewById(R.id.imgBack1)
val Activity.tvGood: TextView get() = findViewById(R.id.tvGood)
val Activity.tvImageDetail: TextView get() = findViewById(R.id.tvImageDetail)
val Activity.tvHome: TextView get() = findViewById(R.id.tvHome)
val Activity.tvCollect: TextView get() = findViewById(R.id.tvCollect)
val Activity.tvToShare: TextView get() = findViewById(R.id.tvToShare)
val Activity.tvToBuy: TextView get() = findViewById(R.id.tvToBuy)
