package com.norbetia.mall.ui.login

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J09: one-tap login on a phone without the carrier service falls back to SMS code login. */
@RunWith(RobolectricTestRunner::class)
class OneTapLoginTest {

    @Before
    fun setUp() {
        LoginJobs.prepare()
        PhoneNumberAuthHelper.CALLS.clear()
    }

    @Test
    fun withoutCarrierServiceItOpensSmsLogin() {
        val login = LoginJobs.openLogin()
        login.mBinding.imgLoginType.performClick()
        login.mBinding.imgQuickPhoneLogin.performClick()
        assertTrue(login.isFinishing)
        val oneTap = LoginJobs.follow(login, LoginPhoneActivity::class.java)

        assertTrue(PhoneNumberAuthHelper.CALLS.contains("checkEnvAvailable 2"))
        assertTrue(oneTap.isFinishing)
        val next = shadowOf(oneTap).nextStartedActivity
        assertEquals(LoginActivity.SMS_CODE_LOGIN, next.getStringExtra("type"))
        val sms = Screens.launch(next).get() as LoginActivity
        assertEquals(sms.getString(R.string.enter_phone_tip), sms.mBinding.etPhone.hint.toString())
    }
}
