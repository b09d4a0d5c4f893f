/*
 * Tests the withdrawal tab of the earnings detail screen. openWithdrawal goes from the Mine tab's
 * earnings entry to the overview, taps tile 3 and returns the view of the detail screen's fourth
 * fragment. For u1 it waits until the default account and the two seeded records show. withdraw
 * resets the toast shadow, taps withdraw and waits for the given toast, so each call judges only
 * the toast its own tap raised. Filters on the server's requests then confirm how many withdrawals
 * were sent and with which account and amount.
 */
package com.norbetia.mall.ui.me.msrp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** u1 withdraws the withdrawable balance to the default account from the "可提现余额" tile of the earnings screen. */
@RunWith(RobolectricTestRunner::class)
class CanWithdrawalFragmentTest {

    private val server = Screens.server

    @Before
    fun setUp() = freshStart()

    private fun openWithdrawal(token: String = "seed-token-u1"): View {
        val overview = fromMine(token) { it.findViewById(R.id.msrpLayout) } as MyMsrpActivity
        // All five tiles must be bound before position 3 can be found and tapped.
        waitFor { overview.msrpAdapter!!.itemCount == 5 }
        laidOut(overview.findViewById(R.id.rvMsrp)).layoutManager!!.findViewByPosition(3)!!.performClick()
        val detail = Screens.launch(Screens.nextStarted(overview)!!).get() as MyMsrpDetailActivity
        // Fragment index 3 is the withdrawable tab, the same position as the tile tapped.
        val page = detail.fragmentList[3].requireView()
        // Only u1 has seeded data to wait for; u2 is opened to see the guide dialog.
        if (token == "seed-token-u1") waitFor { page.text(R.id.tvWithdrawalAccount).isNotEmpty() && records(page).data.size == 2 }
        return page
    }

    private fun records(page: View) = page.findViewById<RecyclerView>(R.id.rvMoneyDetail).adapter as MsrpMoneyDetailAdapter

    private fun withdraw(page: View, toast: String) {
        // The reset stops an older toast with the same text from satisfying the wait.
        ShadowToast.reset()
        page.findViewById<View>(R.id.btnWithdrawal).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == toast }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    /**
     * These are all recorded requests to withdraw_review, whatever their method.
     */
    private fun withdrawals() = server.requests().filter { it.path.endsWith("app/withdraw_review") }

    @Test
    fun theBalanceShownIsWithdrawnAndItsRecordAppears() {
        val page = openWithdrawal()
        assertEquals("林小满(13800000001)", page.text(R.id.tvWithdrawalAccount))
        // The amount field starts filled with the whole withdrawable balance.
        assertEquals("198.58", page.text(R.id.etMoney))
        // The balance and the amount each have their label beside them.
        assertEquals("可提现余额", page.text(R.id.title))
        assertTrue(Screens.beside(page.findViewById(R.id.title), page.findViewById(R.id.tvMsrpMoney)))
        // The amount label has no id, so it is found by its text; single() fails unless exactly
        // one view carries it.
        val amountLabel = ArrayList<View>().also { page.findViewsWithText(it, "提现金额", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(Screens.beside(amountLabel.single(), page.findViewById(R.id.etMoney)))

        withdraw(page, "操作成功")
        // A successful withdrawal adds a record (2 to 3), and the balance falls by the amount:
        // 198.58 − 198.58 = 0.00.
        waitFor { records(page).data.size == 3 && page.text(R.id.tvMsrpMoney) == "0.00" }

        // pa1 is the default account shown on the tab.
        assertTrue(withdrawals().single().query.contains("payAccountId=pa1"))
        assertTrue(withdrawals().single().query.contains("amount=198.58"))
        assertEquals("0.00", page.text(R.id.tvMsrpMoney))
        val first = shownRows(page.findViewById(R.id.rvMoneyDetail))[0]
        assertEquals("198.58", first.text(R.id.tvMoneyDetail))
        assertEquals("审核中", first.text(R.id.tvOrderStatus))
    }

    @Test
    fun allFillsTheBalanceAndAnAmountAboveWhatIsLeftIsRefused() {
        val page = openWithdrawal()
        // "提现明细" shows the records, "去提现" brings the form back emptied.
        page.findViewById<View>(R.id.tvChange).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rvMoneyDetail).visibility)
        assertEquals("去提现", page.text(R.id.tvChange))
        page.findViewById<View>(R.id.tvChange).performClick()
        assertEquals("", page.text(R.id.etMoney))
        // withdrawAll copies the balance into the emptied field.
        page.findViewById<View>(R.id.withdrawAll).performClick()
        assertEquals("198.58", page.text(R.id.etMoney))
        withdraw(page, "操作成功")
        waitFor { page.text(R.id.tvMsrpMoney) == "0.00" }

        // The field still holds 198.58, over the 0.00 now left: the server refuses it.
        Screens.afterAPause()
        withdraw(page, "提现金额超过可提现余额")
        // Both attempts reached the server. The refused one added no record and left the balance
        // at zero.
        assertEquals(2, withdrawals().size)
        assertEquals("0.00", page.text(R.id.tvMsrpMoney))
        assertEquals(3, records(page).data.size)
        assertEquals(0.0, server.user("u1").get("balancePrice").asDouble, 0.001)
    }

    @Test
    fun aUserOutsideChinaWithdrawsAfterAnEmptyAmountIsRefused() {
        // The region is set to MY in place of the CN that freshStart stored, before the screen
        // opens.
        SpUtil.encode("iosCode2", "MY")
        val page = openWithdrawal()
        // "提现明细" then "去提现" brings the form back emptied; withdrawing nothing is refused.
        page.findViewById<View>(R.id.tvChange).performClick()
        page.findViewById<View>(R.id.tvChange).performClick()
        // An empty amount is refused on the phone: single() below shows that only the later
        // withdrawal reached the server.
        withdraw(page, "请输入正确的价格")
        // The pause comes before the next tap for the same recent-click reason.
        Screens.afterAPause()
        page.findViewById<View>(R.id.withdrawAll).performClick()
        withdraw(page, "操作成功")
        assertTrue(withdrawals().single().query.contains("amount=198.58"))
    }

    @Test
    fun aUserWhoDoesNotFollowTheOfficialAccountIsShownItsGuideOnce() {
        // As SplashActivity stores the app config: show the guide on the first withdrawal only.
        SpUtil.encode("weChatPublicFollowTipsWithdrawalJumpStatus", 1)
        SpUtil.encode("weChatPublicFollowTipsImage", "https://img.example/follow.png")
        SpUtil.encode("appExamModel", false)
        // u2's withdrawal tab opens without waiting on records.
        openWithdrawal("seed-token-u2")
        // The guide is the newest dialog still showing that has an image view.
        val shownGuide = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.image) != null } }
        waitFor { shownGuide() != null }

        val guide = shownGuide()!!
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.image).visibility)
        // The picture reads at phone size, its × above it.
        assertTrue(guide.findViewById<View>(R.id.image).width > guide.context.resources.displayMetrics.widthPixels / 2)
        assertTrue(Screens.above(guide.findViewById(R.id.imgClose), guide.findViewById(R.id.image)))
        // freshStart set this flag to true; after the guide shows it is false, which is what keeps
        // the guide to one showing.
        assertFalse(MyApplication.guideDialogFromWithdrawal)
        guide.findViewById<View>(R.id.image).performClick()
        // Tapping the picture itself closes the dialog.
        assertFalse(guide.isShowing)
    }
}
