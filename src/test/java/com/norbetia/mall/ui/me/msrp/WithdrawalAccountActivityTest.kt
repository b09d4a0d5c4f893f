/*
 * Tests WithdrawalAccountActivity on its own, built straight from an intent instead of through the
 * Mine tab. setUp resets the shared server, points Screens and the Retrofit client at it, and
 * stores u1's bearer token and the registered flag, so the screen loads u1's accounts from that
 * server. open passes CanWithdrawalFragment's class name as the from extra, the setting under
 * which the first test expects a row tap to hand the account back. It then waits until the list
 * has rows.
 */
package com.norbetia.mall.ui.me.msrp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The withdrawal accounts of the user, picked for a withdrawal or deleted. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalAccountActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.useServer(server)
        // The client is configured after useServer, once this test's server is in place.
        RetrofitClient.getInstance().initConfig()
        // The token is stored with its bearer prefix.
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }

    private fun open(): WithdrawalAccountActivity {
        val intent = Intent().setClassName("com.norbetia.mall", WithdrawalAccountActivity::class.java.name)
            .putExtra("from", CanWithdrawalFragment::class.java.name)
        // setup() takes the activity through create, start and resume before the wait for rows.
        val activity = Robolectric.buildActivity(WithdrawalAccountActivity::class.java, intent).setup().get()
        // The wait lasts up to 3000 ms for the accounts to load.
        Screens.settle(3000) { rows(activity).adapter!!.itemCount > 0 }
        return activity
    }

    private fun rows(activity: WithdrawalAccountActivity) = activity.findViewById<RecyclerView>(R.id.rvWithdrawalAccount)

    private fun row(activity: WithdrawalAccountActivity, position: Int): View {
        val rv = rows(activity)
        // The list is laid out at 1080×1920 so that findViewByPosition finds the row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.layoutManager!!.findViewByPosition(position)!!
    }

    @Test
    fun pickingAnAccountHandsItBackToTheWithdrawPage() {
        val activity = open()
        assertEquals(2, rows(activity).adapter!!.itemCount)
        val second = row(activity, 1)
        assertEquals("微信", second.findViewById<TextView>(R.id.tvType).text.toString())
        second.performClick()
        val shadow = shadowOf(activity)
        // The picked row's id, account and type number come back in the result intent, and the
        // screen finishes.
        assertEquals(19, shadow.resultCode)
        assertEquals("pa2", shadow.resultIntent.getStringExtra("id"))
        assertEquals("wx_linxm", shadow.resultIntent.getStringExtra("account"))
        // The image extra is 2 for the WeChat row.
        assertEquals("2", shadow.resultIntent.getStringExtra("image"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deletingAnAccountRemovesItAfterConfirming() {
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.tvDelete).performClick()
        // Idling the main looper lets the confirm dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()
        Screens.settle(3000) { rows(activity).adapter!!.itemCount == 1 }
        assertEquals(1, rows(activity).adapter!!.itemCount)
        // The delete names the first row's account, pa1, in its path.
        assertTrue(server.requests().any { it.method == "DELETE" && it.path.endsWith("/user_pay_account/pa1") })
        // The other account became the default one.
        assertEquals("wx_linxm", row(activity, 0).findViewById<TextView>(R.id.tvAccount).text.toString().substringBefore("("))
        // The remaining row now shows the default label.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById<View>(R.id.tvDefault).visibility)
    }

    @Test
    fun addOpensTheAddAccountScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.addAccountLayout).performClick()
        // Only the component of the started intent is checked; the add screen is not launched.
        assertEquals(AddAccountActivity::class.java.name, Screens.nextStarted(activity)!!.component!!.className)
    }
}
