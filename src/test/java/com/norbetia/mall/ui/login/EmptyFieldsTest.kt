/*
 * Checks the toast each login form shows for an empty or malformed field. The fields are filled
 * one at a time, so each click reaches the next check: phone, then password, then code on the
 * password form; phone on the SMS form; email presence and then format on the email form; phone,
 * code and password on the forget-password screen. The request count taken first, compared at the
 * end, shows the login-screen clicks sent nothing to the server.
 */
package com.norbetia.mall.ui.login

import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The messages the login screens give for a field left empty, before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class EmptyFieldsTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    /**
     * Returns the toast from one click. ShadowToast is reset first, so a null result means this
     * click raised no toast rather than an older toast leaking through. The short settle lets a
     * posted toast appear before it is read.
     */
    private fun said(click: () -> Unit): String? {
        ShadowToast.reset()
        click()
        Screens.settle(200)
        return LoginJobs.toast()
    }

    @Test
    fun loginScreenNamesTheMissingField() {
        val login = LoginJobs.openLogin()
        val b = login.mBinding
        val sent = server.requests().size
        assertEquals(login.getString(R.string.phone_empty_hint), said { b.btnLogin.performClick() })
        b.etPhone.setText("13800000002")
        assertEquals(login.getString(R.string.pwd_empty_hint), said { b.btnLogin.performClick() })
        b.pwdLoginLayout.etPassword.setText("Passw0rd2")
        // With phone and password filled, only the picture code is left empty, and it gets the
        // same message as an empty SMS code.
        assertEquals(login.getString(R.string.sms_code_empty_hint), said { b.btnLogin.performClick() })

        // Switches to the SMS code form, where an empty phone must stop the send.
        b.pwdLoginLayout.tvCheckCodeLogin.performClick()
        b.etPhone.setText("")
        assertEquals(login.getString(R.string.phone_empty_hint), said { b.phoneLoginLayout.tvSendCode.performClick() })
        // The empty phone is refused before the slider check dialog can open.
        assertNull(Screens.showingDialog())
        b.etPhone.setText("13800000002")
        assertEquals(login.getString(R.string.sms_code_empty_hint), said { b.btnLogin.performClick() })

        // Switches to email, where the send button checks first that the field is filled and then
        // its format.
        b.imgLoginType.performClick()
        assertEquals(login.getString(R.string.email_empty_hint), said { b.phoneLoginLayout.tvSendCode.performClick() })
        b.etPhone.setText("not-an-email")
        assertEquals(login.getString(R.string.prompt_email), said { b.phoneLoginLayout.tvSendCode.performClick() })
        assertEquals(sent, server.requests().size)
    }

    @Test
    fun forgetScreenNamesTheMissingField() {
        val login = LoginJobs.openLogin()
        login.mBinding.pwdLoginLayout.tvForgetPwd.performClick()
        val forget = LoginJobs.follow(login, ForgetActivity::class.java)
        val b = forget.mBinding
        assertEquals(forget.getString(R.string.phone_empty_hint), said { b.tvSendCode.performClick() })
        assertEquals(forget.getString(R.string.phone_empty_hint), said { b.btnCommit.performClick() })
        b.etPhone.setText("13800000002")
        assertEquals(forget.getString(R.string.sms_code_empty_hint), said { b.btnCommit.performClick() })
        b.etCheckCode.setText("123456")
        assertEquals(forget.getString(R.string.pwd_empty_hint), said { b.btnCommit.performClick() })
    }
}
