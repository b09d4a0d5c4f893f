// Stand-in for kotlin-android-extensions' synthetic view properties of layout activity_collection (used by CollectionActivity).
package kotlinx.android.synthetic.main.activity_collection

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.widget.TitleView

/**
 * Each access calls findViewById again, unlike kotlin-android-extensions, which caches the view
 * per activity.
 */
val Activity.titleView: TitleView get() = findViewById(R.id.titleView)
val Activity.manageLayout: LinearLayout get() = findViewById(R.id.manageLayout)
val Activity.tvAll: TextView get() = findViewById(R.id.tvAll)
val Activity.tvDelete: TextView get() = findViewById(R.id.tvDelete)
