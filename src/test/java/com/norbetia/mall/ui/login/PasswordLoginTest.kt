package com.norbetia.mall.ui.login

import android.graphics.RectF
import android.text.method.PasswordTransformationMethod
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

/** Phone, password and the picture code; a wrong password is refused, the right one logs in. */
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
        // The whole picture code shows in its box (all four digits).
        val code = b.pwdLoginLayout.imageCode
        // The drawable's bounds mapped through the image matrix give where the picture lands in
        // the view; an edge below 0 or past the width or height means part of the code is cut off.
        val shown = RectF(code.drawable.bounds).also { code.imageMatrix.mapRect(it) }
        assertTrue(shown.toString(), shown.left >= 0 && shown.top >= 0 && shown.right <= code.width && shown.bottom <= code.height)
        b.etPhone.setText("13800000002")
        b.pwdLoginLayout.etPassword.setText("wrong-pass")
        // The eye sits beside the password field, not under it.
        assertTrue(Screens.beside(b.pwdLoginLayout.etPassword, b.pwdLoginLayout.imgPwdVisible))
        // The password is hidden until the eye is tapped, which shows it.
        assertTrue(b.pwdLoginLayout.etPassword.transformationMethod is PasswordTransformationMethod)
        // The eye toggles the transformation, so one tap turns the hidden password into plain
        // text.
        b.pwdLoginLayout.imgPwdVisible.performClick()
        assertFalse(b.pwdLoginLayout.etPassword.transformationMethod is PasswordTransformationMethod)
        // The picture code is looked up by the session stored when the login screen fetched the
        // picture, so it must be read after that fetch.
        b.pwdLoginLayout.etCheckCode.setText(server.imageCodeFor(SpUtil.decodeString("session")))
        // Checked through the constant state of the current frame, since the view's drawable
        // object itself may stay the same when the box is ticked.
        val unticked = b.ckRule.drawable.current.constantState
        b.ckRule.performClick()
        assertTrue("the ticked agreement box looks unlike the unticked one", b.ckRule.drawable.current.constantState != unticked)
        b.btnLogin.performClick()
        awaitToast("账号或密码错误")
        // A refused login leaves the screen open and stores no token.
        assertFalse(login.isFinishing)
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())

        // the picture code is used up: a new one, then the right password
        val picture = b.pwdLoginLayout.imageCode.drawable
        // Tapping the picture asks for a new code; the earlier answer is no longer accepted.
        b.pwdLoginLayout.imageCode.performClick()
        LoginJobs.awaitPictureCode(login, picture)
        b.pwdLoginLayout.etPassword.setText("Passw0rd2")
        // Read from the session again rather than reusing the first answer, which is used up.
        b.pwdLoginLayout.etCheckCode.setText(server.imageCodeFor(SpUtil.decodeString("session")))
        b.btnLogin.performClick()
        assertLoggedIn(login)
    }
}
