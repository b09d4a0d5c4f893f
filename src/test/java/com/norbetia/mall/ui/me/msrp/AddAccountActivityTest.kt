/*
 * Exercises adding withdrawal accounts. The accounts screen, reached from grid entry 3, starts
 * AddAccountActivity for a result. The private add fills and commits that form, then replays the
 * add screen's result into the accounts screen so that its list grows. The first account keeps the
 * preselected type. The second picks the third row of the type dialog. The final checks read the
 * rows shown and the payType of each POST the server received.
 */
package com.norbetia.mall.ui.me.msrp

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** u1 adds an Alipay account, then a PayPal one picked from the type list, from the Mine tab's withdrawal accounts. */
@RunWith(RobolectricTestRunner::class)
class AddAccountActivityTest {

    @Before
    fun setUp() = freshStart()

    private fun rows(accounts: Activity) = accounts.findViewById<RecyclerView>(R.id.rvWithdrawalAccount)

    /** Taps add, fills the account as [choose] leaves the form, commits and hands the result back to [accounts]. */
    private fun add(accounts: Activity, account: String, choose: (AddAccountActivity) -> Unit) {
        accounts.findViewById<View>(R.id.addAccountLayout).performClick()
        // The start is taken as a for-result start, so the same intent and the add screen's result
        // code can be handed back with receiveResult below.
        val started = shadowOf(accounts).nextStartedActivityForResult
        val add = Screens.launch(started.intent).get() as AddAccountActivity
        // The name arrives from a load after launch, so the test waits for it before checking it.
        waitFor { add.findViewById<EditText>(R.id.etName).text.isNotEmpty() }
        // The certified name is filled in and locked.
        assertEquals("林小满", add.text(R.id.etName))
        assertFalse(add.findViewById<View>(R.id.etName).isEnabled)
        choose(add)
        add.findViewById<EditText>(R.id.etAccount).setText(account)
        // The pause keeps the commit tap from counting as too soon after the previous click.
        Screens.afterAPause()
        add.findViewById<View>(R.id.btnCommit).performClick()
        waitFor { add.isFinishing }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // Only the result code is passed, with no data intent.
        shadowOf(accounts).receiveResult(started.intent, shadowOf(add).resultCode, null)
    }

    @Test
    fun addsAnAlipayAndAPayPalAccount() {
        val accounts = fromMine { gridEntry(it, 3) }
        // u1 starts with two seeded accounts; each add must raise the count by one, 2 to 3 to 4.
        waitFor { rows(accounts).adapter!!.itemCount == 2 }

        add(accounts, "lin.xm@example.com") {
            assertEquals("支付宝", it.text(R.id.tvAccount))
            // Titled, each label beside its field.
            assertEquals("添加提现账户", it.text(R.id.tv_title))
            assertTrue(Screens.beside(it.findViewById(R.id.tvAccountText), it.findViewById(R.id.etAccount)))
            assertTrue(Screens.beside(it.findViewById(R.id.tvNameText), it.findViewById(R.id.etName)))
        }
        waitFor { rows(accounts).adapter!!.itemCount == 3 }

        add(accounts, "lin@paypal.example") { add ->
            Screens.afterAPause()
            add.findViewById<View>(R.id.tvAccount).performClick()
            waitFor { Screens.showingDialog()?.findViewById<RecyclerView>(R.id.rvList) != null }
            // The dialog's list is laid out so that findViewByPosition returns its rows.
            val types = laidOut(Screens.showingDialog()!!.findViewById(R.id.rvList))
            assertEquals(3, types.adapter!!.itemCount)
            assertEquals("PayPal", types.layoutManager!!.findViewByPosition(2)!!.text(R.id.tvText))
            types.layoutManager!!.findViewByPosition(2)!!.performClick()
            assertEquals("PayPal", add.text(R.id.tvAccount))
        }
        waitFor { rows(accounts).adapter!!.itemCount == 4 }

        val shown = (0 until 4).map { laidOut(rows(accounts)).layoutManager!!.findViewByPosition(it)!! }
        // The two seeded accounts come first, then the two added here in the order they were
        // added.
        assertEquals(listOf("支付宝", "微信", "支付宝", "PayPal"), shown.map { it.text(R.id.tvType) })
        assertEquals("lin@paypal.example(林小满)", shown[3].text(R.id.tvAccount))
        // The regex takes the single digit after payType= in each POST. The Alipay add sent 1 and
        // the PayPal add sent 3, so exactly these two POSTs went out, in that order.
        assertEquals(listOf("1", "3"), Screens.server.requests().filter { it.method == "POST" && it.path.endsWith("app/users/user_pay_account") }
            .map { Regex("payType=(\\d)").find(it.query)!!.groupValues[1] })
    }
}
