/*
 * Shows a centred dialog with one inflated row per `CbwVipInfoBean`, filled with its `name`,
 * `integral` and `vipDay`. Confirm does not act at once; it opens a `ConfirmDialog`, and only its
 * positive button runs `confirmCallback`. After layout, the list's scroll view is capped at 160dp,
 * and a shadow view signals that more content is hidden.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.CbwVipInfoBean
import com.norbetia.mall.widget.ConfirmDialog
import com.rd.utils.DensityUtils

class CbwVipDialog(context: Context, var infoList: List<CbwVipInfoBean>,var confirmCallback:()->Unit) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // Clears any existing children so the container holds only the rows built from `infoList`.
        findViewById<LinearLayout>(R.id.info_list_layout).removeAllViews()
        // Posting waits until layout has measured the root, so the logged height is real rather
        // than zero.
        findViewById<RelativeLayout>(R.id.rootLayout).post {
            findViewById<RelativeLayout>(R.id.rootLayout).let { layout ->
                Log.e("height", "height = ${layout.height}")
                Log.e("height", "height2 = ${DensityUtils.dpToPx(500)}")
            }
        }
        infoList.forEach {
            // With a null parent the row's root layout attributes are not applied, and `addView`
            // gives it default `LinearLayout` parameters instead.
            val view = LayoutInflater.from(context).inflate(R.layout.include_cbw_vip,
                null)
            val tvAccount = view.findViewById<TextView>(R.id.tvAccount)
            val tvIntegral = view.findViewById<TextView>(R.id.tvIntegral)
            val tvVipDays = view.findViewById<TextView>(R.id.tvVipDays)
            tvAccount.text = it.name
            tvIntegral.text = it.integral
            tvVipDays.text = it.vipDay
            findViewById<LinearLayout>(R.id.info_list_layout).addView(view)
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // Confirm leaves this dialog open; `confirmCallback` runs only if the user accepts the
            // second dialog.
            ConfirmDialog.Builder(context)
                .title(context.getString(R.string.tip))
                .message("确定要将橙宝网信息同步到蜜蚁吗？")
                .setNegativeButtonVisible(true)
                .setPositive {
                    confirmCallback.invoke()
                }.build().show()
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // This waits for layout so the measured height is known. For example, content 240dp tall
        // is cut to 160dp with the shadow shown; content 100dp tall stays as is, with the shadow
        // invisible but still taking space.
        findViewById<ScrollView>(R.id.scrollView).post {
            if (findViewById<ScrollView>(R.id.scrollView).height > DensityUtils.dpToPx(160)) {
                findViewById<ScrollView>(R.id.scrollView).layoutParams.height = DensityUtils.dpToPx(160)
                findViewById<View>(R.id.bg_shadow).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.bg_shadow).visibility = View.INVISIBLE
            }
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cbw_vip
    }
}
