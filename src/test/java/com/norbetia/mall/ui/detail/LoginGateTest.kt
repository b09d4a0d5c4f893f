/*
 * Opens the detail screen as a guest. It checks that earnings are shown at the ordinary member
 * rates and that the VIP block is hidden. Tapping buy, share or receive must each start
 * `LoginActivity`. After a pause, none of those taps may have reached the token or filing-status
 * endpoints.
 */
package com.norbetia.mall.ui.detail

import android.view.View
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A logged-out user sees the detail with an ordinary member's earnings; buying and sharing ask for the login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LoginGateTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    @Test
    fun guestSeesOrdinaryEarningsAndIsSentToLogin() {
        val detail = openDetail(tapHomeGoods("法式衬衫", loggedIn = false))
        // Ordinary members get 30 % of the 35.67 commission buying, 10 % sharing.
        assertEquals("自购省¥10.7", text(detail, R.id.tvToBuy))
        // Traced: 35.67 × 0.3 = 10.701 shows as 10.7, and 35.67 × 0.1 = 3.567 shows as 3.57.
        assertEquals("分享赚¥3.57", text(detail, R.id.tvToShare))
        assertTrue(!shown(detail, R.id.vipLayout))

        for (id in listOf(R.id.tvToBuy, R.id.tvToShare, R.id.tvReceive)) {
            detail.findViewById<View>(id).performClick()
            // `nextStarted` returns the next intent the detail started, and each tap must name the
            // login screen.
            assertEquals(LoginActivity::class.java.name, Screens.nextStarted(detail)!!.component!!.className)
        }
        // Gives any late request time to arrive, so the "none" check below is meaningful.
        Screens.settle(500)
        assertTrue(Screens.server.requests().none { it.path.endsWith("/tbk/command") || it.path.endsWith("/authorized_filing_status") })
    }
}
