package com.norbetia.mall.ui.me.msrp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.RetrofitClient
import org.robolectric.RuntimeEnvironment

/** A logged-in user of the seed (token of u1 or u2) against the shared stand-in server, region CN as MainActivity stores it. */
internal fun signIn(token: String = "seed-token-u1") {
    Screens.freshInstall()
    Screens.server.reset()
    Screens.useServer(Screens.server)
    RetrofitClient.getInstance().initConfig()
    SpUtil.encode("token", "bearer $token")
    SpUtil.encode("registerSuccess", true)
    SpUtil.encode("iosCode2", "CN")
    NoFastClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
}

/** The intent a Mine tab entry sends (MineFragment.start) for [className]. */
internal fun mineEntry(className: String, sourceId: String): Intent =
    Intent().setClassName(RuntimeEnvironment.getApplication(), className)
        .putExtra("sourcePage", "C").putExtra("sourceId", sourceId)

/** The rows a list shows once laid out on a phone-sized screen. */
internal fun shownRows(rv: RecyclerView): List<View> {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvMoneyDetail) != null }
}

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
