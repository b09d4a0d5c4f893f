package com.norbetia.mall.ui.login

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginJobs.assertLoggedIn
import com.norbetia.mall.ui.login.LoginJobs.awaitToast
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J06: phone, password and the picture code; a wrong password is refused, the right one logs in. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun wrongPasswordIsRefusedRightOneLogsIn() {
        val login = LoginJobs.openLogin()
        val b = login.mBinding
        b.etPhone.setText("13800000002")
        b.pwdLoginLayout.etPassword.setText("wrong-pass")
        b.pwdLoginLayout.etCheckCode.setText(server.imageCodeFor(SpUtil.decodeString("session")))
        b.ckRule.performClick()
        b.btnLogin.performClick()
        awaitToast("账号或密码错误")
        assertFalse(login.isFinishing)
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())

        // the picture code is used up: a new one, then the right password
        val picture = b.pwdLoginLayout.imageCode.drawable
        b.pwdLoginLayout.imageCode.performClick()
        LoginJobs.awaitPictureCode(login, picture)
        b.pwdLoginLayout.etPassword.setText("Passw0rd2")
        b.pwdLoginLayout.etCheckCode.setText(server.imageCodeFor(SpUtil.decodeString("session")))
        b.btnLogin.performClick()
        assertLoggedIn(login)
    }
}
