/*
 * Helpers that start MainActivity under Robolectric against Screens.server and read the pages of
 * the home tab's category pager. openHome initialises Utils, optionally resets the server, calls
 * Screens.useServer and re-runs RetrofitClient's config, and writes the agreement and, when asked,
 * the login flags into SpUtil. Only then does it build the activity, and it returns once homePages
 * sees more than one page. homePages walks from the HomeFragment to its ViewPager and matches
 * child fragments to pager positions.
 */
package com.norbetia.mall.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.utils.RetrofitClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Opens MainActivity on the home tab against the shared stand-in server, as a user who agreed to the terms. */
internal fun openHome(loggedIn: Boolean = true, reset: Boolean = true): MainActivity {
    Utils.init(RuntimeEnvironment.getApplication())
    // Passing reset = false keeps whatever a test already seeded into the server before opening
    // the screen.
    if (reset) Screens.server.reset()
    Screens.useServer(Screens.server)
    RetrofitClient.getInstance().initConfig()
    SpUtil.encode("readAgreement", true)
    SpUtil.encode("phone_state", true)
    if (loggedIn) {
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // More than one page means the category request has answered and the pager holds the server's
    // categories as well as the home list.
    waitFor { homePages(main).size > 1 }
    return main
}

/** The pages of the home tab's category pager (home list first). */
internal fun homePages(main: FragmentActivity): List<Fragment> {
    // Before HomeFragment is attached, or before its view exists, the result is empty, so waitFor
    // can poll this safely from the start.
    val home = main.supportFragmentManager.fragments.firstOrNull { it is HomeFragment } ?: return emptyList()
    if (home.view == null) return emptyList()
    val pager = home.requireView().findViewById<ViewPager>(R.id.viewPager)
    val count = pager.adapter?.count ?: 0
    // Pages are matched through their "index" argument, and mapNotNull drops positions with no
    // fragment yet, so the list can be shorter than the adapter count.
    return (0 until count).mapNotNull { i -> home.childFragmentManager.fragments.firstOrNull { f -> f.arguments?.getInt("index") == i } }
}
