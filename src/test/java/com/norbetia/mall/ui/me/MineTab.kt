package com.norbetia.mall.ui.me

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.utils.RetrofitClient
import com.norbetia.mall.widget.MyEasyNavigationBar
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Opens MainActivity against the shared stand-in server as a user who agreed to the terms (logged in with
 * [token], or logged out when null), taps the Mine tab and waits until MineFragment shows the user or the login prompt.
 */
internal fun openMine(token: String? = "seed-token-u1"): MainActivity {
    // Settings are not cleared here; both tests call Screens.freshInstall first.
    Utils.init(RuntimeEnvironment.getApplication())
    Screens.server.reset()
    Screens.useServer(Screens.server)
    RetrofitClient.getInstance().initConfig()
    // Both flags are set as for a user who has already agreed.
    SpUtil.encode("readAgreement", true)
    SpUtil.encode("phone_state", true)
    if (token != null) {
        // Stored with the "bearer " prefix, which is how the app then sends it.
        SpUtil.encode("token", "bearer $token")
        SpUtil.encode("registerSuccess", true)
    } else {
        // Removed so a token left from earlier can't log the user in.
        SpUtil.removeKey("token")
    }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val bar = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)
    // Tabs are added after setup. The last tab is Mine.
    waitFor { bar.tabList.isNotEmpty() }
    bar.tabList.last().performClick()
    waitFor {
        // False until the fragment exists and has a view.
        val mine = mineFragment(main)?.view ?: return@waitFor false
        if (token == null) mine.findViewById<View>(R.id.tvLogin).visibility == View.VISIBLE
        else mine.findViewById<android.widget.TextView>(R.id.tvUserName).text.isNotEmpty()
    }
    return main
}

/** The Mine tab's fragment of [main], once added. */
internal fun mineFragment(main: MainActivity): MineFragment? =
    main.supportFragmentManager.fragments.firstOrNull { it is MineFragment } as MineFragment?

/** From the Mine tab's settings icon to UserInfoActivity, once it shows the user's profile. */
internal fun openProfile(token: String = "seed-token-u1"): ActivityController<out Activity> {
    val main = openMine(token)
    mineFragment(main)!!.requireView().findViewById<View>(R.id.imgSetting).performClick()
    val profile = Screens.launch(Screens.nextStarted(main)!!)
    waitFor { profile.get().findViewById<TextView>(R.id.tnNickname).text.isNotEmpty() }
    // The profile edits drop a request sent within two seconds of the last one (NoFastClickUtil).
    Screens.afterAPause()
    return profile
}

/** Sets the wheels of the picker dialog showing now to [values] (wheel positions) and submits it. */
internal fun pick(vararg values: Int) {
    val root = Screens.showingDialog()!!.window!!.decorView
    val wheels = mutableListOf<NumberPicker>()
    fun walk(v: View) {
        // Wheels are gathered depth-first; values are matched to them in that order.
        if (v is NumberPicker) wheels.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(root)
    // Each value is a wheel position, not a label. More values than wheels throws.
    values.forEachIndexed { i, value -> wheels[i].value = value }
    // The submit button is found by the platform's "ok" text, and the first match is clicked.
    val ok = root.context.getString(android.R.string.ok)
    val found = ArrayList<View>()
    root.findViewsWithText(found, ok, View.FIND_VIEWS_WITH_TEXT)
    found.first().performClick()
}
