package com.norbetia.mall.ui.login

import com.norbetia.mall.R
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

/** J11: an account without a phone (u4) logs in by email and must bind a phone by SMS code first. */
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
        login.mBinding.imgLoginType.performClick()
        login.mBinding.etPhone.setText("u4@mail.example")
        login.mBinding.phoneLoginLayout.tvSendCode.performClick()
        slide()
        awaitToast(login.getString(R.string.sent_successfully))
        login.mBinding.phoneLoginLayout.etCheckCode.setText(server.codeFor("u4@mail.example"))
        login.mBinding.ckRule.performClick()
        login.mBinding.btnLogin.performClick()
        LoginJobs.awaitNext(login)

        val bind = follow(login, BindPhoneActivity::class.java)
        bind.onBackPressed()
        assertTrue(!bind.isFinishing)
        bind.mBinding.etPhone.setText("13900000004")
        bind.mBinding.tvSendCode.performClick()
        slide()
        awaitToast(bind.getString(R.string.sent_successfully))
        bind.mBinding.etCheckCode.setText(server.codeFor("13900000004"))
        bind.mBinding.btnLogin.performClick()

        awaitToast(bind.getString(R.string.bind_successfully))
        assertLoggedIn(bind)
        assertTrue(login.isFinishing)
        assertEquals("13900000004", server.user("u4").get("mobile").asString)
    }
}
