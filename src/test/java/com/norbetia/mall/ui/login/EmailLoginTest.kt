/*
 * Runs email login end to end: the login-type icon switches the phone field to email, the
 * send-code button opens the slider dialog that slide() passes, and the code the server issued for
 * the address is typed back. Success means the shared login checks hold and SpUtil keeps the
 * address under loginPhone and u1 under mark.
 */
package com.norbetia.mall.ui.login

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.ui.login.LoginJobs.assertLoggedIn
import com.norbetia.mall.ui.login.LoginJobs.awaitToast
import com.norbetia.mall.ui.login.LoginJobs.slide
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Switch the login screen to email, get a code by mail after the slider, log in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun emailAndMailedCodeLogIn() {
        val login = LoginJobs.openLogin()
        val b = login.mBinding
        b.imgLoginType.performClick()
        assertEquals(login.getString(R.string.mail), b.etPhone.hint.toString())
        b.etPhone.setText("u1@mail.example")
        b.phoneLoginLayout.tvSendCode.performClick()
        slide()
        awaitToast(login.getString(R.string.sent_successfully))
        // The code is read from the server's record for this address. It exists only after the
        // send succeeded, which the toast wait above confirms.
        b.phoneLoginLayout.etCheckCode.setText(server.codeFor("u1@mail.example"))
        b.ckRule.performClick()
        b.btnLogin.performClick()

        assertLoggedIn(login)
        assertEquals("u1@mail.example", SpUtil.decodeString("loginPhone"))
        assertEquals("u1", SpUtil.decodeString("mark"))
    }
}
