package com.norbetia.mall.ui.me.identity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.me.msrp.AddAccountActivity
import com.norbetia.mall.ui.me.msrp.freshStart
import com.norbetia.mall.ui.me.msrp.fromMine
import com.norbetia.mall.ui.me.msrp.gridEntry
import com.norbetia.mall.ui.me.msrp.text
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** u2, not verified, wants to add a withdrawal account and is sent to the real-name check, which hands off to Alipay. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    /**
     * The server whose recorded requests and stored user records the assertions read.
     */
    private val server = Screens.server

    @Before
    fun setUp() = freshStart()

    /** A phone with an app for alipays:// links. */
    private fun installAlipay() {
        // Registers an activity that answers ACTION_VIEW for the alipays scheme in the shadow
        // package manager, so a link with that scheme resolves to a handler; the test that skips
        // this call takes the install-toast path.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val wallet = ComponentName("wallet.standin", "wallet.standin.SchemeActivity")
        pm.addActivityIfNotPresent(wallet)
        pm.addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("alipays") })
    }

    @Test
    fun unverifiedUserIsSentToTheRealNameCheckAndOnToAlipay() {
        installAlipay()
        // u2's token makes the Mine tab belong to u2, and position 3 is the withdrawal accounts
        // entry.
        val accounts = fromMine("seed-token-u2") { gridEntry(it, 3) }
        accounts.findViewById<View>(R.id.addAccountLayout).performClick()
        val add = Screens.launch(Screens.nextStarted(accounts)!!).get() as AddAccountActivity
        // For this user the add screen shows a dialog whose confirm button leads on to the check,
        // so the test waits until that button exists.
        waitFor { Screens.showingDialog()?.findViewById<View>(R.id.confirm) != null }
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()

        val check = Screens.launch(Screens.nextStarted(add)!!).get() as IdentityActivity
        submit(check)

        // The hand-off is started only after the submit is answered, so nextStarted is polled
        // inside waitFor.
        var handOff: Intent? = null
        waitFor { handOff = Screens.nextStarted(check); handOff != null }
        val link = handOff!!.data!!
        assertEquals("alipays", link.scheme)
        assertEquals("20000067", link.getQueryParameter("appId"))
        // The url parameter is itself a URL: its certify_id must equal the pending id the server
        // stored for u2, and it must point back at the server's base URL.
        val certify = Uri.parse(link.getQueryParameter("url"))
        assertEquals(server.user("u2").get("pendingCertifyId").asString, certify.getQueryParameter("certify_id"))
        assertTrue(certify.toString().startsWith(server.baseUrl()))
        // Not verified until the check passes at Alipay: the name and number wait for it.
        assertTrue(server.user("u2").get("certName").isJsonNull)
        assertEquals("王小二", server.user("u2").get("pendingCertName").asString)
        // Here the id field keeps the typed number in full, unlike the masked number of a verified
        // user below.
        assertEquals("110105199208151232", check.text(R.id.editId))
    }

    private fun submit(check: IdentityActivity) {
        // The form is filled only after the screen's users_extends request has gone out and
        // settled, so that load comes before the typed values.
        waitFor { server.requests().any { it.path.endsWith("app/users_extends/users_extends") } }
        Screens.settle(500)
        assertEquals(View.VISIBLE, check.findViewById<View>(R.id.centerLayout).visibility)
        check.findViewById<EditText>(R.id.editRealName).setText("王小二")
        check.findViewById<EditText>(R.id.editId).setText("110105199208151232")
        check.findViewById<View>(R.id.btnCommit).performClick()
    }

    @Test
    fun withoutAlipayTheUserIsAskedToInstallIt() {
        // u2 again, this time opening the check directly from grid entry 2.
        val check = fromMine("seed-token-u2") { gridEntry(it, 2) } as IdentityActivity
        // Titled, the name first, each field saying what it wants.
        assertEquals("实名认证", check.text(R.id.tv_title))
        assertTrue(Screens.above(check.findViewById(R.id.editRealName), check.findViewById(R.id.editId)))
        assertEquals("请输入真实姓名", check.findViewById<EditText>(R.id.editRealName).hint.toString())
        assertEquals("请输入身份证号", check.findViewById<EditText>(R.id.editId).hint.toString())
        submit(check)
        // The toast is polled; the assertion after it makes a wait that gives up fail the test.
        waitFor { ShadowToast.getTextOfLatestToast() == "请先安装支付宝客户端后再继续完成认证" }
        assertEquals("请先安装支付宝客户端后再继续完成认证", ShadowToast.getTextOfLatestToast())
        // With no app for alipays links, nothing is started.
        assertNull(Screens.nextStarted(check))
    }

    @Test
    fun aVerifiedUserSeesTheMaskedNumberAndNoForm() {
        // The default token is u1, who is already verified, so the screen fills the form from
        // stored data.
        val check = fromMine { gridEntry(it, 2) } as IdentityActivity
        waitFor { check.text(R.id.editId).isNotEmpty() }
        // The mask keeps the first four and last four characters and stars the ten between: 4 + 10
        // + 4 = 18 characters, the length of the typed number in the other tests.
        assertEquals("1101**********0020", check.text(R.id.editId))
        assertEquals("林小满", check.text(R.id.editRealName))
        assertFalse(check.findViewById<View>(R.id.editId).isEnabled)
        assertEquals(View.GONE, check.findViewById<View>(R.id.bottomLayout).visibility)
    }
}
