/*
 * Checks that the theme record served by MallServer decides whether the main screen's first
 * navigation tab is drawn on a hardware layer. Each test resets the shared server in setUp, runs
 * the splash to get the intent it starts, launches that intent, lets 500 ms pass and then reads
 * the layer type of tabList[0].
 */
package com.norbetia.mall.ui

import android.view.View
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.widget.MyEasyNavigationBar
import com.norbetia.mall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer
import stub.server.seedList
import stub.server.seedObject

/** The gray theme from the server greys the home tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class GrayThemeTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        // Removing every ad of type "5" takes away the launch image, so the splash goes straight
        // on to the main screen without a countdown.
        server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }
    }

    @Test
    fun grayThemeGreysTheHomeTab() {
        // Theme type 1 is what the splash passes on as the appTheme extra checked below. The main
        // screen then greys the home tab.
        server.seedObject("theme").addProperty("type", 1)

        val next = Screens.runSplash()!!
        assertTrue(next.getBooleanExtra("appTheme", false))
        val main = Screens.launch(next).get()
        Screens.settle(500)

        val bar = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)
        assertEquals(View.LAYER_TYPE_HARDWARE, bar.tabList[0].layerType)
    }

    @Test
    fun normalThemeLeavesItInColour() {
        val main = Screens.launch(Screens.runSplash()!!).get()
        Screens.settle(500)

        val bar = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)
        // With the seeded theme left as it is, the home tab keeps no layer at all.
        assertEquals(View.LAYER_TYPE_NONE, bar.tabList[0].layerType)
    }
}
