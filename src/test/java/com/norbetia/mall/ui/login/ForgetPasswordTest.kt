/*
 * Follows the forgot-password link from the login screen into ForgetActivity and checks its title.
 * It then resets the password: phone, send code, slider passed by slide(), the server's code typed
 * back and a new password committed. Success is the success toast, the screen finishing, and the
 * new password held in the server's record for u2.
 */
package com.norbetia.mall.ui.login

import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.ui.login.LoginJobs.awaitToast
import com.norbetia.mall.ui.login.LoginJobs.follow
import com.norbetia.mall.ui.login.LoginJobs.slide
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "forgot password" on the login screen: SMS code after the slider, a new password. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun smsCodeSetsANewPassword() {
        val login = LoginJobs.openLogin()
        login.mBinding.pwdLoginLayout.tvForgetPwd.performClick()
        val forget = follow(login, ForgetActivity::class.java)
        assertEquals(login.getString(R.string.find_password), forget.findViewById<TextView>(R.id.tv_title).text.toString())

        forget.mBinding.etPhone.setText("13800000002")
        forget.mBinding.tvSendCode.performClick()
        slide()
        awaitToast(forget.getString(R.string.sent_successfully))
        forget.mBinding.etCheckCode.setText(server.codeFor("13800000002"))
        forget.mBinding.etPassword.setText("NewPass22")
        forget.mBinding.btnCommit.performClick()

        awaitToast(forget.getString(R.string.modified_success))
        // Finishing can lag behind the toast, so this lets the app run until the screen finishes
        // or the 1000 budget runs out.
        Screens.settle(1000) { forget.isFinishing }
        assertTrue(forget.isFinishing)
        assertEquals("NewPass22", server.user("u2").get("password").asString)
    }
}
