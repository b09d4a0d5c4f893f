package com.norbetia.mall.ui.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push notification's deep link opens its message's page, after a login when the user is logged out. */
@RunWith(RobolectricTestRunner::class)
class NoticeLinkTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        // Runs before each test: LoginJobs.prepare first, then Screens.afterAPause.
        LoginJobs.prepare()
        Screens.afterAPause()
    }

    /** The activity a phone opens for the notification's link: the one the manifest resolves it to. */
    private fun openLink(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Carries messageId m12 and an empty jumpParameter; the app is expected to find the page
        // through m12.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mall://notice?jumpType=4&messageId=m12&jumpParameter="))
            .setPackage(app.packageName)
        // Resolves through the manifest's intent filters, as a phone would. The !! fails the test
        // if no activity accepts the link.
        val info = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        // Pins the intent to the resolved class so launch starts exactly that activity.
        return Screens.launch(link.setClassName(info.packageName, info.name)).get()
    }

    private fun assertOpensNoticePage(notice: Activity) {
        var web: Intent? = null
        // Polls until the notice activity has started something, then checks that it is
        // WebActivity with the page for notice 12.
        waitFor { web = Screens.nextStarted(notice); web != null }
        assertEquals(WebActivity::class.java.name, web!!.component!!.className)
        assertTrue(web!!.getStringExtra("url")!!, web!!.getStringExtra("url")!!.startsWith("https://pages.example/notice/12?"))
        // The notice activity is expected to finish after handing off, so it does not stay on the
        // back stack.
        assertTrue(notice.isFinishing)
    }

    @Test
    fun loggedInUserGoesStraightToThePage() {
        // A stored token plus registerSuccess is the logged-in state the app reads.
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
        val notice = openLink()
        assertOpensNoticePage(notice)
        // The URL lookup for m12 is expected to send the stored token as its authorization header.
        assertEquals("bearer seed-token-u1", server.requests().last { it.path.endsWith("app/message/url/m12") }.authorization)
    }

    @Test
    fun loggedOutUserLogsInFirst() {
        val notice = openLink()
        // The first thing started is the login gate, and no URL lookup happens before the login.
        val gate = Screens.nextStarted(notice)!!
        assertEquals(LoginActivity::class.java.name, gate.component!!.className)
        assertTrue(server.requests().none { it.path.contains("app/message/url") })

        val login = Screens.launch(gate).get() as LoginActivity
        LoginJobs.awaitPictureCode(login)
        login.mBinding.etPhone.setText("13800000002")
        login.mBinding.pwdLoginLayout.etPassword.setText("Passw0rd2")
        // Uses the picture code the server issued for the session id the app stored.
        login.mBinding.pwdLoginLayout.etCheckCode.setText(server.imageCodeFor(SpUtil.decodeString("session")))
        login.mBinding.ckRule.performClick()
        login.mBinding.btnLogin.performClick()
        LoginJobs.assertLoggedIn(login)
        // Hands the login's own result code and data back to the notice activity, as if it had
        // come back from the gate intent.
        shadowOf(notice).receiveResult(gate, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        assertOpensNoticePage(notice)
        // Compares with the token the login just stored, so the lookup uses the new session.
        assertEquals(SpUtil.decodeString("token"), server.requests().last { it.path.endsWith("app/message/url/m12") }.authorization)
    }

    @Test
    fun cancelledLoginClosesTheNoticeWithoutOpeningIt() {
        val notice = openLink()
        val gate = Screens.nextStarted(notice)!!
        // A cancelled result with no data is what a back press on the login gives.
        shadowOf(notice).receiveResult(gate, Activity.RESULT_CANCELED, null)
        Screens.settle(500)
        assertTrue(notice.isFinishing)
        assertEquals(null, Screens.nextStarted(notice))
        assertTrue(server.requests().none { it.path.contains("app/message/url") })
    }
}
