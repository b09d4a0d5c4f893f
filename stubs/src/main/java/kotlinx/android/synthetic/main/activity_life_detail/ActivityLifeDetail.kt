// Stand-in for kotlin-android-extensions' synthetic view properties of layout activity_life_detail (used by LifeDetailActivity).
package kotlinx.android.synthetic.main.activity_life_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.widget.FloatRatingBar

/**
 * As in the other synthetic stubs, views are looked up again on each read, and a missing id throws
 * here rather than giving null.
 */
val Activity.couponLayout: CardView get() = findViewById(R.id.couponLayout)
val Activity.groupLayout: CardView get() = findViewById(R.id.groupLayout)
val Activity.image: ImageView get() = findViewById(R.id.image)
val Activity.ratingBar: FloatRatingBar get() = findViewById(R.id.ratingBar)
val Activity.rvDetailCoupon: RecyclerView get() = findViewById(R.id.rvDetailCoupon)
val Activity.rvDetailGroup: RecyclerView get() = findViewById(R.id.rvDetailGroup)
val Activity.scrollView: NestedScrollView get() = findViewById(R.id.scrollView)
val Activity.tvAddress: TextView get() = findViewById(R.id.tvAddress)
val Activity.tvDiscountPrice: TextView get() = findViewById(R.id.tvDiscountPrice)
val Activity.tvScore: TextView get() = findViewById(R.id.tvScore)
val Activity.tvShare: TextView get() = findViewById(R.id.tvShare)
val Activity.tvTip: TextView get() = findViewById(R.id.tvTip)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
