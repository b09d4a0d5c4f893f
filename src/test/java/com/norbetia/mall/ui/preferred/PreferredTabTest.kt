/*
 * Checks the bottom bar's second tab, tabList index 1. Logged in, a tap records one mini programme
 * launch through WeChatPhone and leaves the pager on page 0. Logged out, the tap starts
 * LoginActivity and launches nothing. setUp resets the server, marks the agreement and phone_state
 * flags as handled, drops seeded ads of type "5" and installs WeChatPhone before each main screen
 * is built.
 */
package com.norbetia.mall.ui.preferred

import android.app.Activity
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WeChatPhone
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.widget.MyEasyNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.seedList

/** The Preferred tab opens the Youzan shop's mini programme and the main screen goes back to Home. */
@RunWith(RobolectricTestRunner::class)
class PreferredTabTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        SpUtil.encode("phone_state", true)
        // Edits the server's seed data after reset and before the splash runs, so the app never
        // receives ads of type "5".
        server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }
        WeChatPhone.install()
    }

    private fun openMain(): Activity {
        // runSplash gives the intent the splash screen starts; the !! fails the test if it starts
        // none.
        val main = Screens.launch(Screens.runSplash()!!).get()
        Screens.settle(500)
        return main
    }

    private fun bar(main: Activity) = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)

    @Test
    fun preferredTabOpensTheShopMiniProgramme() {
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
        val main = openMain()
        // The tab is tapped as a user would, so the bar's own click handling decides what happens.
        bar(main).tabList[1].performClick()
        Screens.settle(500)
        // Exactly one launch, with this id and path pair.
        assertEquals(listOf("YOUR_MINI_PROGRAM_ID" to "pages/home/index"), WeChatPhone.miniPrograms)
        // The pager stays on page 0 rather than moving to the tapped tab.
        assertEquals(0, bar(main).viewPager.currentItem)
    }

    @Test
    fun loggedOutUserLogsInFirst() {
        val main = openMain()
        bar(main).tabList[1].performClick()
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(main)!!.component!!.className)
        // An empty list shows that no launch happened before the login.
        assertEquals(emptyList<Any>(), WeChatPhone.miniPrograms)
    }
}
