/*
 * Covers the one-tap button on the login screen, which closes that screen and opens
 * LoginPhoneActivity. Without carrier setup, the auth helper's recorded calls show an environment
 * check, and the screen finishes straight into a LoginActivity asked for SMS_CODE_LOGIN. With
 * phone-state permission and a ready SIM numbered 13800000001, the operator name shows and the
 * login button logs in as u1. setUp clears PhoneNumberAuthHelper.CALLS so each test sees only its
 * own calls.
 */
package com.norbetia.mall.ui.login

import android.Manifest
import android.telephony.TelephonyManager
import com.dravevel.mvvm.utils.SpUtil
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One-tap login logs in as the user of the phone's SIM number; a phone without a SIM falls back to SMS code login. */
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
        // The login screen closes as it hands off to the one-tap screen.
        assertTrue(login.isFinishing)
        val oneTap = LoginJobs.follow(login, LoginPhoneActivity::class.java)

        // The call record is matched as exact text, argument included.
        assertTrue(PhoneNumberAuthHelper.CALLS.contains("checkEnvAvailable 2"))
        assertTrue(oneTap.isFinishing)
        val next = shadowOf(oneTap).nextStartedActivity
        assertEquals(LoginActivity.SMS_CODE_LOGIN, next.getStringExtra("type"))
        val sms = Screens.launch(next).get() as LoginActivity
        // The SMS form is recognised by its phone hint, not by the intent alone.
        assertEquals(sms.getString(R.string.enter_phone_tip), sms.mBinding.etPhone.hint.toString())
    }

    @Test
    fun withReadySimItLogsInAsThatNumbersUser() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // SIM state, number and operator name are set before openLogin, so they are already in
        // place when the one-tap screen starts.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setLine1Number("13800000001")
            setSimOperatorName("中国移动")
        }
        val login = LoginJobs.openLogin()
        login.mBinding.imgLoginType.performClick()
        login.mBinding.imgQuickPhoneLogin.performClick()
        val oneTap = LoginJobs.follow(login, LoginPhoneActivity::class.java)
        assertEquals("中国移动", oneTap.mBinding.operatorNameTv.text.toString())

        oneTap.mBinding.loginButton.performClick()
        LoginJobs.assertLoggedIn(oneTap)
        assertEquals("u1", SpUtil.decodeString("mark"))
        assertEquals("13800000001", SpUtil.decodeString("loginPhone"))
    }
}
