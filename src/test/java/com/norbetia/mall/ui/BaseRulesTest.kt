/*
 * Drives AboutActivity's account cancellation against Screens.server with two tokens: one for the
 * server's user u1 and one the server refuses. It checks what the LiveData, SpUtil, toasts and
 * started activities show afterwards. A third test calls checkLogin first without a token and then
 * with one. Each test starts from cleared SpUtil storage and a reset server.
 */
package com.norbetia.mall.ui

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.me.AboutActivity
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The base rules every screen rests on, through the About screen's "cancel account": a request's
 * result reaching the screen's LiveData, a refused request reaching the user as a toast, and the
 * login gate sending a logged-out user to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    /**
     * A getter, so every use reads Screens.server again instead of holding one value.
     */
    private val server get() = Screens.server

    @Before
    fun setUp() {
        // Gives the utility library this test's application before the screen uses it.
        Utils.init(RuntimeEnvironment.getApplication())
        server.reset()
        // Clears any token left by an earlier test, so each test sets its own.
        SpUtil.clearAll()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
    }

    private fun openAbout(): AboutActivity =
        Screens.launch(Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java)).get() as AboutActivity

    /** Taps "cancel account" and confirms in the dialog it opens. */
    private fun cancelAccount(about: AboutActivity) {
        about.mBinding.accountCancelLayout.performClick()
        // The !! fails the test if tapping the row opened no dialog.
        Screens.showingDialog()!!.findViewById<TextView>(R.id.confirm).performClick()
    }

    @Test
    fun successReachesTheScreen() {
        SpUtil.encode("token", "bearer seed-token-u1")
        val about = openAbout()
        cancelAccount(about)

        // Waits up to 5000 ms of looper clock until the LiveData holds a value.
        Screens.settle(5000) { about.viewModel.deleteAccountResult.value != null }
        assertEquals("注销成功", about.viewModel.deleteAccountResult.value)
        assertEquals(about.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(about)?.component?.className)
        assertTrue(about.isFinishing)
        // The server no longer has u1, so the deletion reached it.
        assertNull(server.user("u1"))
    }

    @Test
    fun refusalReachesTheUserAsToast() {
        SpUtil.encode("token", "bearer no-such-token")
        val about = openAbout()
        cancelAccount(about)

        Screens.settle(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(about.viewModel.deleteAccountResult.value)
        assertFalse(about.isFinishing)
        // Checks only the activity's own starts, unlike Screens.nextStarted, which also looks at
        // the application.
        assertNull(shadowOf(about).nextStartedActivity)
        assertNotNull(server.user("u1"))
    }

    @Test
    fun loginGateSendsLoggedOutUserToLogin() {
        val about = openAbout()
        assertFalse(about.checkLogin())
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(about)?.component?.className)

        SpUtil.encode("token", "bearer seed-token-u1")
        assertTrue(about.checkLogin())
        // Null because the nextStarted call after the first checkLogin already consumed the login
        // intent; a second redirect would show up here.
        assertNull(Screens.nextStarted(about))
    }
}
