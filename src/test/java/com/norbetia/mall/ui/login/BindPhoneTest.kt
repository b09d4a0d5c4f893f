package com.norbetia.mall.ui.login

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.ui.login.LoginJobs.assertLoggedIn
import com.norbetia.mall.ui.login.LoginJobs.awaitToast
import com.norbetia.mall.ui.login.LoginJobs.follow
import com.norbetia.mall.ui.login.LoginJobs.slide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * u4 signed up through WeChat and has no phone. WeChat is not on this phone, so u4 logs in by
 * email; the server answers isBindMobile=false and the app asks for a phone first. Binding it ends
 * the login (the app opens no invite code screen after it).
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun accountWithoutPhoneBindsOneAfterLogin() {
        val login = LoginJobs.openLogin()
        // Switches the login screen from phone to email.
        login.mBinding.imgLoginType.performClick()
        login.mBinding.etPhone.setText("u4@mail.example")
        login.mBinding.phoneLoginLayout.tvSendCode.performClick()
        slide()
        awaitToast(login.getString(R.string.sent_successfully))
        // codeFor returns the code the server sent to that address.
        login.mBinding.phoneLoginLayout.etCheckCode.setText(server.codeFor("u4@mail.example"))
        login.mBinding.ckRule.performClick()
        login.mBinding.btnLogin.performClick()
        // The server answers isBindMobile=false, so the next screen is the bind screen.
        LoginJobs.awaitNext(login)

        val bind = follow(login, BindPhoneActivity::class.java)
        // Headed, +86 beside the phone field, and the button says it binds.
        assertEquals("绑定手机号", bind.mBinding.tvLoginType.text.toString())
        assertTrue(com.norbetia.mall.Screens.beside(bind.mBinding.tvChooseAreaCode, bind.mBinding.etPhone))
        assertEquals("绑定", bind.mBinding.btnLogin.text.toString())
        // Back is refused here. The bind screen stays until a phone is bound.
        bind.onBackPressed()
        assertFalse(bind.isFinishing)
        bind.mBinding.etPhone.setText("13900000004")
        // the login screen's "code sent" toast is still the latest: wait for this screen's own
        ShadowToast.reset()
        bind.mBinding.tvSendCode.performClick()
        slide()
        awaitToast(bind.getString(R.string.sent_successfully))
        bind.mBinding.etCheckCode.setText(server.codeFor("13900000004"))
        bind.mBinding.btnLogin.performClick()

        awaitToast(bind.getString(R.string.bind_successfully))
        assertLoggedIn(bind)
        // Binding also finishes the login screen left behind it.
        assertTrue(login.isFinishing)
        // No further screen opens after binding.
        assertNull(shadowOf(bind).nextStartedActivity)
        // registerSuccess stays false after the bind.
        assertEquals(false, SpUtil.decodeBoolean("registerSuccess"))
        // The server now holds the bound number for u4.
        assertEquals("13900000004", server.user("u4").get("mobile").asString)
    }
}
