/*
 * Exercises the splash's routes to MainActivity. With a launch image (an ad of type 5 in the
 * seeded ads), it shows activeLayout with a countdown and a skip label, then starts MainActivity.
 * Without one, it starts MainActivity at once, and without an active network it sends no request.
 * Some tests launch launcherIntent and settle time themselves; others call runSplash, which
 * returns the intent the splash started or null.
 */
package com.norbetia.mall.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.MallServer
import stub.server.seedList
import stub.server.seedObject

/** The splash shows the launch image with its countdown and skip, or goes straight on without one or without network. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
    }

    @Test
    fun launchImageCountsDownThenOpensMain() {
        val splash = Screens.launch(Screens.launcherIntent()).get()
        // settle with a predicate returns whether activeLayout became visible within 5000 ms. The
        // launch image must come from a request to app/ad with type=5 in the query.
        assertTrue(Screens.settle(5000) { splash.findViewById<RelativeLayout>(R.id.activeLayout).visibility == View.VISIBLE })
        assertTrue(server.requests().any { it.path.endsWith("app/ad") && it.query.contains("type=5") })
        assertTrue(splash.findViewById<TextView>(R.id.tvClose).text.toString().endsWith("s | 跳过"))

        // At 3000 ms the countdown is still running, so nothing may have been started yet. The
        // following 4000 ms window polls until something is started.
        Screens.settle(3000)
        assertNull("still counting down after 3 s", Screens.nextStarted(splash))
        // next is reassigned inside the predicate, so the intent that ended the wait is kept for
        // the assertion.
        var next = Screens.nextStarted(splash)
        Screens.settle(4000) { next = Screens.nextStarted(splash); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun launchImageKeepsTheGrayTheme() {
        // Gray theme plus launch image: after the countdown, MainActivity must still receive
        // appTheme as true.
        server.seedObject("theme").addProperty("type", 1)

        val next = Screens.runSplash()

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(next.getBooleanExtra("appTheme", false))
    }

    @Test
    fun skipOpensMainAtOnce() {
        val splash = Screens.launch(Screens.launcherIntent()).get()
        Screens.settle(5000) { splash.findViewById<RelativeLayout>(R.id.activeLayout).visibility == View.VISIBLE }

        splash.findViewById<TextView>(R.id.tvClose).performClick()

        assertEquals(MainActivity::class.java.name, Screens.nextStarted(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutLaunchImageGoesStraightOn() {
        server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }

        val next = Screens.runSplash()

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The default of true means a missing extra fails here; only an explicit false passes.
        assertFalse(next.getBooleanExtra("appTheme", true))
        assertTrue(server.requests().any { it.path.endsWith("app/app_version/now_app_version") })
    }

    @Test
    fun withoutNetworkGoesStraightOnAskingNothing() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how the splash is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null)

        val next = Screens.runSplash(1000)

        assertNotNull(next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Not even the version check at app/app_version/now_app_version may be requested without a
        // network.
        assertTrue(server.requests().isEmpty())
    }
}
