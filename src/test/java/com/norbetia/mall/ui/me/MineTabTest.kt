/*
 * Checks the Mine tab through openMine, once with the seeded token and once with none. The
 * logged-in case waits for the earnings, then compares the shown fields, the copies kept in
 * SpUtil, the bearer header on the main_info request, and the clipboard after tvCopy. The
 * logged-out case expects no main_info request, a hidden infoLayout, and tvLogin starting
 * LoginActivity.
 */
package com.norbetia.mall.ui.me

import android.view.View
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab for a logged-in user (profile, invite code, earnings) and for a logged-out one. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun setUp() {
        // After this, openMine resets the server and writes the token and agreement flags itself.
        Screens.freshInstall()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun loggedInShowsTheUserTheirInviteCodeAndEarnings() {
        val main = openMine()
        val mine = mineFragment(main)!!.requireView()
        // openMine only waits for tvUserName, and tvWithdrawal and tvIntegral fill later, so they
        // get their own wait.
        assertTrue(waitFor { text(mine, R.id.tvWithdrawal).isNotEmpty() && text(mine, R.id.tvIntegral) == "1280" })

        assertEquals("林小满", text(mine, R.id.tvUserName))
        assertEquals("800001", text(mine, R.id.tvInviteCode))
        assertEquals("VIP", text(mine, R.id.tvVipStatus))
        assertEquals("198.58", text(mine, R.id.tvWithdrawal))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvLogin).visibility)
        // The user info as it arrived is kept for the screens that read it.
        assertEquals("林小满", SpUtil.decodeString("nickName"))
        assertEquals("800001", SpUtil.decodeString("inviteCode"))
        assertEquals(true, SpUtil.decodeBoolean("vipStatus"))
        // openMine stores the default token as "bearer seed-token-u1", and the request is expected
        // to carry that value unchanged as its authorization.
        assertTrue(Screens.server.requests().any { it.path.endsWith("app/users/main_info") && it.authorization == "bearer seed-token-u1" })

        mine.findViewById<View>(R.id.tvCopy).performClick()
        val clip = main.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("800001", clip.getItemAt(0).text.toString())
    }

    @Test
    fun loggedOutShowsTheLoginPromptThatOpensLogin() {
        val main = openMine(token = null)
        val mine = mineFragment(main)!!.requireView()
        assertEquals(View.GONE, mine.findViewById<View>(R.id.infoLayout).visibility)
        // Without a stored token, no fetch of main_info may be sent at all.
        assertFalse(Screens.server.requests().any { it.path.endsWith("app/users/main_info") })

        mine.findViewById<View>(R.id.tvLogin).performClick()

        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(main)!!.component!!.className)
    }
}
