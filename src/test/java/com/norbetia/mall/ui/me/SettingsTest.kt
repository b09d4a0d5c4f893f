/*
 * Starts each test at openProfile and drives UserInfoActivity's settings rows and the screens they
 * start: do-not-disturb hours, the push switch, log out, deleting the account from the about
 * screen, and the permission list. Results are read from the screen, the requests and users of
 * Screens.server, the token in SpUtil, and the calls recorded on Unicorn and XGPushManager.
 * Changes that must be refused are checked in reverse: no finish, and the token and user are kept.
 */
package com.norbetia.mall.ui.me

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.DeleteAccountDialog
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.widget.ConfirmDialog
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.android.tpush.XGPushManager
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
import stub.server.seedList
import com.google.gson.JsonParser

/** Push and do-not-disturb settings, system permissions, log out and delete the account, all from UserInfoActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
        ShadowToast.reset()
        // Emptied so that the contains and last checks only see this test's calls.
        Unicorn.calls.clear()
        XGPushManager.calls.clear()
    }

    /**
     * True if any POST recorded since the server reset has a path ending in path.
     */
    private fun posted(path: String) = Screens.server.requests().any { it.method == "POST" && it.path.endsWith(path) }

    /**
     * Class name of the next activity that activity started, or null if none.
     */
    private fun opened(activity: Activity) = Screens.nextStarted(activity)?.component?.className

    @Test
    fun doNotDisturbHoursAreSavedAndShown() {
        val controller = openProfile()
        val profile = controller.get()
        // The switch is tapped before the row, and the saved user is later expected to have
        // isOpenNoDisturbing true.
        profile.findViewById<View>(R.id.notDisturbPush).performClick()
        profile.findViewById<View>(R.id.notDisturbLayout).performClick()
        // Kept so that the result can be handed back to the profile.
        val request = Screens.nextStarted(profile)!!
        val setting = Screens.launch(request).get()
        assertEquals("22:00", setting.findViewById<TextView>(R.id.tvStartTime).text.toString())

        setting.findViewById<View>(R.id.startTimeLayout).performClick()
        // The hour and minute wheels take the value itself as their position.
        pick(23, 30)
        assertEquals("23:30", setting.findViewById<TextView>(R.id.tvStartTime).text.toString())
        setting.findViewById<View>(R.id.btnCommit).performClick()

        assertTrue(waitFor { setting.isFinishing })
        val saved = Screens.server.requests().last { it.path.endsWith("app/users_extends/no_disturbing") }
        // The picked time is sent with :00 seconds added.
        assertEquals("23:30:00", saved.param("noDisturbingStartTime"))
        assertEquals(true, Screens.server.user("u1").get("isOpenNoDisturbing").asBoolean)
        // Hands the setting screen's result code and intent to the profile as the answer to
        // request. After the resume, the row is expected to show the new start with the end left
        // at 08:00.
        shadowOf(profile).receiveResult(request, shadowOf(setting).resultCode, shadowOf(setting).resultIntent)
        controller.pause().resume()
        assertTrue(waitFor { profile.findViewById<TextView>(R.id.notDisturbTime).text.toString() == "23:30-08:00" })
    }

    @Test
    fun logOutReturnsToLoginWithTheTokenGone() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.tvLogout).performClick()
        // Fails here if no ConfirmDialog is showing.
        val dialog = Screens.showing(ConfirmDialog::class.java)!!
        assertEquals(profile.getString(R.string.logout_tip), dialog.findViewById<TextView>(R.id.content).text.toString())

        dialog.findViewById<View>(R.id.confirm).performClick()

        // Confirming logs out: the profile finishes, LoginActivity starts, login_out is posted,
        // the token is cleared, and logout and clearAccounts reach Unicorn and XGPushManager.
        assertTrue(waitFor { profile.isFinishing })
        assertEquals(LoginActivity::class.java.name, opened(profile))
        assertTrue(posted("app/login_out"))
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())
        assertTrue(Unicorn.calls.contains("logout"))
        assertTrue(XGPushManager.calls.contains("clearAccounts"))
    }

    @Test
    fun deletingTheAccountFromAboutLogsOut() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.aboutLayout).performClick()
        val about = Screens.launch(Screens.nextStarted(profile)!!).get()
        about.findViewById<View>(R.id.accountCancelLayout).performClick()
        val dialog = Screens.showing(DeleteAccountDialog::class.java)!!
        assertEquals("注销账号", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.content).text.contains("账号将被删除"))

        // Confirming posts account_cancellation. The server then drops u1, so user returns null,
        // and both the about screen and the profile finish.
        dialog.findViewById<View>(R.id.confirm).performClick()

        assertTrue(waitFor { about.isFinishing })
        assertEquals(about.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, opened(about))
        assertTrue(posted("app/users_extends/account_cancellation"))
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())
        assertNull(Screens.server.user("u1"))
        assertTrue(profile.isFinishing)
    }

    @Test
    fun pushSwitchedOffHidesDoNotDisturbAndMovesPushToThePlaceholderAccount() {
        val profile = openProfile().get()
        // No stored mark reads as push off; the server's state (on) wins, and the line and the
        // do-not-disturb row follow it.
        assertEquals("关闭后将不再收到消息推送", profile.findViewById<TextView>(R.id.tvPushTip).text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.notDisturbLayout).visibility)
        // One tap turns push off. The tip line and the do-not-disturb row change at once, and the
        // server flag changes later.
        profile.findViewById<View>(R.id.switchPush).performClick()

        // The line under the switch tells what turning it would do.
        assertEquals("开启后可及时收到消息推送", profile.findViewById<TextView>(R.id.tvPushTip).text.toString())
        assertEquals(View.GONE, profile.findViewById<View>(R.id.notDisturbLayout).visibility)
        assertTrue(waitFor { Screens.server.user("u1")["isClosePush"].asBoolean })
        // Push moves to an upsertAccounts call ending in :123456, the account the test name calls
        // the placeholder.
        assertTrue(XGPushManager.calls.any { it.startsWith("upsertAccounts") && it.endsWith(":123456") })
    }

    @Test
    fun pushSwitchedBackOnBindsTheUsersAccount() {
        // The mark the login stored for u1.
        SpUtil.encode("mark", "u1")
        val profile = openProfile().get()
        val push = profile.findViewById<View>(R.id.switchPush)
        push.performClick()
        // The pause keeps the second tap outside the two-second window noted in openProfile.
        Screens.afterAPause()
        push.performClick()

        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.notDisturbLayout).visibility)
        assertEquals("关闭后将不再收到消息推送", profile.findViewById<TextView>(R.id.tvPushTip).text.toString())
        // Switching back on binds the stored mark u1 again.
        assertEquals("upsertAccounts 0:u1", XGPushManager.calls.last { it.startsWith("upsertAccounts") })
    }

    @Test
    fun anAccountWithAWithdrawalUnderReviewIsKept() {
        val profile = openProfile().get()
        // Seeded after the profile opens. The test name calls this entry a withdrawal under
        // review, and it must block the deletion.
        Screens.server.seedList("amountDetails").add(
            JsonParser.parseString("""{"id":"d-review","userId":"u1","type":3,"status":0,"amount":"10.00","createTime":"2026-12-12 10:00:00"}""")
        )
        profile.findViewById<View>(R.id.aboutLayout).performClick()
        val about = Screens.launch(Screens.nextStarted(profile)!!).get()
        about.findViewById<View>(R.id.accountCancelLayout).performClick()

        Screens.showing(DeleteAccountDialog::class.java)!!.findViewById<View>(R.id.confirm).performClick()

        // The refusal keeps everything: the about screen stays, the token is unchanged and u1
        // still exists.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "有提现正在审核中，暂不能注销" })
        assertFalse(about.isFinishing)
        assertEquals("bearer seed-token-u1", SpUtil.decodeString("token"))
        assertTrue(Screens.server.user("u1") != null)
    }

    @Test
    fun aPermissionRowOpensTheAppsSystemSettings() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.systemPermissionLayout).performClick()
        val config = Screens.launch(Screens.nextStarted(profile)!!).get()
        assertEquals("系统权限", config.findViewById<TextView>(R.id.tv_title).text.toString())
        val rows = config.findViewById<RecyclerView>(R.id.rvSystemPermission)
        // RecyclerView creates its rows only when laid out, so the list is measured and laid out
        // by hand before row 0 is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val camera = rows.layoutManager!!.findViewByPosition(0)!!
        assertEquals(config.getString(R.string.allow_camera_permission), camera.findViewById<TextView>(R.id.tvPermissionText).text.toString())

        // Row 0 is the camera permission, and tapping it is expected to start the system's app
        // details screen for this package.
        camera.performClick()

        val settings = Screens.nextStarted(config)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + config.packageName, settings.dataString)
    }
}
