/*
 * Logs in a phone that has no account yet by SMS code and follows the new-account path. Login
 * starts InvitedActivity instead of finishing, and there an invite code is entered and a dialog
 * names the inviter before the bind is confirmed. Only after the bind toast do the login checks
 * hold on the invite screen, registerSuccess turn from false to true and the login screen close.
 * The server's request log must show the bind call.
 */
package com.norbetia.mall.ui.login

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.InvitedInfoDialog
import com.norbetia.mall.ui.login.LoginJobs.assertLoggedIn
import com.norbetia.mall.ui.login.LoginJobs.awaitToast
import com.norbetia.mall.ui.login.LoginJobs.follow
import com.norbetia.mall.ui.login.LoginJobs.slide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

/** A new phone logs in by SMS code, then names its inviter, and ends logged in. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun newPhoneLogsInBySmsThenBindsItsInviter() {
        val login = LoginJobs.openLogin()
        val b = login.mBinding
        // Switches to the SMS code form. The send button and code field used below belong to that
        // layout.
        b.pwdLoginLayout.tvCheckCodeLogin.performClick()
        b.etPhone.setText("13900000009")
        b.phoneLoginLayout.tvSendCode.performClick()
        slide()
        awaitToast(login.getString(R.string.sent_successfully))
        b.phoneLoginLayout.etCheckCode.setText(server.codeFor("13900000009"))
        b.ckRule.performClick()
        b.btnLogin.performClick()
        // For a new account the login screen starts another screen instead of finishing, so this
        // waits for that start request.
        LoginJobs.awaitNext(login)

        // a new account has no inviter yet: the invite code screen, login screen still open
        val invited = follow(login, InvitedActivity::class.java)
        assertEquals(false, SpUtil.decodeBoolean("registerSuccess"))
        invited.mBinding.etBindCode.setText("800001")
        invited.mBinding.btnCommit.performClick()
        // The inviter dialog appears only after the server answers the code lookup, so this waits
        // for it before casting.
        Screens.settle(5000) { Screens.showingDialog() is InvitedInfoDialog }
        val dialog = Screens.showingDialog() as InvitedInfoDialog
        assertEquals("林小满", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        dialog.findViewById<TextView>(R.id.btnCommit).performClick()

        awaitToast(invited.getString(R.string.bind_successfully))
        assertLoggedIn(invited)
        assertEquals(true, SpUtil.decodeBoolean("registerSuccess"))
        assertTrue(login.isFinishing)
        assertTrue(server.requests().any { it.path.endsWith("app/bind/invite_code") })
    }
}
