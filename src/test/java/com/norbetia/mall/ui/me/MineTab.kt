package com.norbetia.mall.ui.me

import android.view.View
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

/**
 * Opens MainActivity against the shared stand-in server as a user who agreed to the terms (logged in with
 * [token], or logged out when null), taps the Mine tab and waits until MineFragment shows the user or the login prompt.
 */
internal fun openMine(token: String? = "seed-token-u1"): MainActivity {
    Utils.init(RuntimeEnvironment.getApplication())
    Screens.server.reset()
    Screens.useServer(Screens.server)
    RetrofitClient.getInstance().initConfig()
    SpUtil.encode("readAgreement", true)
    SpUtil.encode("phone_state", true)
    if (token != null) {
        SpUtil.encode("token", "bearer $token")
        SpUtil.encode("registerSuccess", true)
    } else {
        SpUtil.removeKey("token")
    }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val bar = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)
    waitFor { bar.tabList.isNotEmpty() }
    bar.tabList.last().performClick()
    waitFor {
        val mine = mineFragment(main)?.view ?: return@waitFor false
        if (token == null) mine.findViewById<View>(R.id.tvLogin).visibility == View.VISIBLE
        else mine.findViewById<android.widget.TextView>(R.id.tvUserName).text.isNotEmpty()
    }
    return main
}

/** The Mine tab's fragment of [main], once added. */
internal fun mineFragment(main: MainActivity): MineFragment? =
    main.supportFragmentManager.fragments.firstOrNull { it is MineFragment } as MineFragment?
