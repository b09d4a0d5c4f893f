/*
 * Opens the home screen with openHome and waits for the dialog offering the membership. It checks
 * that dialog's figures and how its title, labelled rows and buttons are placed, then confirms it
 * to reach a ConfirmDialog. One test confirms that as well and expects a sync request with the
 * user's token, and no offer on a second start. The other test cancels and expects no sync
 * request. The membership dialog is recognised by its info_list_layout view, whatever its class.
 */
package com.norbetia.mall.ui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.openHome
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.widget.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A logged-in user with a card-site membership is offered to move it here; it moves after two confirmations. */
@RunWith(RobolectricTestRunner::class)
class CbwSyncTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        // Clears MMKV so that no stored state from an earlier test carries over.
        Screens.freshInstall()
    }

    /**
     * Older dialogs stay in ShadowDialog's list, so lastOrNull picks the newest one still showing.
     */
    private fun cbwDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.info_list_layout) != null }

    private fun secondConfirmation(): ConfirmDialog {
        var cbw: Dialog? = null
        waitFor { cbw = cbwDialog(); cbw != null }
        assertEquals("购卡网月卡", cbw!!.findViewById<TextView>(R.id.tvAccount).text.toString())
        assertEquals("30", cbw!!.findViewById<TextView>(R.id.tvVipDays).text.toString())
        // Titled with what it offers, each row's figures labelled beside them, then 取消 and 确定.
        val list = cbw!!.findViewById<View>(R.id.info_list_layout)
        assertEquals("会员信息同步", cbw!!.findViewById<TextView?>(R.id.title)?.text?.toString())
        assertTrue(Screens.above(cbw!!.findViewById(R.id.title), list))
        for ((id, word) in listOf(R.id.tvIntegral to "积分", R.id.tvVipDays to "会员天数")) {
            val figure = cbw!!.findViewById<View>(id)
            val row = figure.parent as ViewGroup
            // The label is the view just before the figure in its row. If the figure came first,
            // getChildAt(-1) gives null and the cast throws.
            val label = row.getChildAt(row.indexOfChild(figure) - 1) as TextView
            assertEquals(word, label.text.toString())
            assertTrue(word, Screens.beside(label, figure))
        }
        assertTrue(Screens.above(list, cbw!!.findViewById(R.id.cancel)))
        cbw!!.findViewById<View>(R.id.confirm).performClick()
        // showing finds the ConfirmDialog even while the membership dialog still shows beneath it.
        val confirm = Screens.showing(ConfirmDialog::class.java)!!
        assertEquals("确定要将橙宝网信息同步到蜜蚁吗？", confirm.findViewById<TextView>(R.id.content).text.toString())
        return confirm
    }

    @Test
    fun membershipIsSyncedAfterConfirmingTwice() {
        openHome()
        secondConfirmation().findViewById<View>(R.id.confirm).performClick()
        waitFor { LoginJobs.toast() == "升级成功" }
        assertEquals("升级成功", LoginJobs.toast())
        assertEquals(null, cbwDialog())
        // The last sync request carried u1's token.
        assertEquals("bearer seed-token-u1", server.requests().last { it.path.endsWith("app/users/cmp_sync") }.authorization)

        // Synced once: the next start offers nothing.
        ShadowDialog.reset()
        openHome(reset = false)
        // Two cmp_info requests, one per start, show that the second start has asked for the
        // membership.
        waitFor { server.requests().count { it.path.endsWith("app/users/cmp_info") } == 2 }
        // Half a second more, so that a dialog posted after the reply would have shown.
        Screens.settle(500)
        assertEquals(null, cbwDialog())
    }

    @Test
    fun cancellingTheSecondConfirmationSyncsNothing() {
        openHome()
        secondConfirmation().findViewById<View>(R.id.cancel).performClick()
        Screens.settle(500)
        // Cancelling closes only the second confirmation; the membership dialog stays up.
        assertTrue(cbwDialog() != null)
        assertFalse(server.requests().any { it.path.endsWith("app/users/cmp_sync") })
    }
}
