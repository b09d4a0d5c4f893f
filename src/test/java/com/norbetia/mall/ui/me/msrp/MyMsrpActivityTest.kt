/*
 * Checks the earnings overview and its detail screen for u1. openOverview opens MyMsrpActivity
 * from the Mine tab's msrpLayout and waits until all five tiles are bound. The first test reads
 * the tile titles and figures, then checks that a tile tap starts the detail screen with that
 * tile's index and the list of prices. The second test opens the detail screen from tile 0 and
 * reads every tab's list.
 */
package com.norbetia.mall.ui.me.msrp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The earnings overview of u1 and the detail list behind each of its tiles. */
@RunWith(RobolectricTestRunner::class)
class MyMsrpActivityTest {

    @Before
    fun setUp() = freshStart()

    private fun openOverview(): MyMsrpActivity {
        val activity = fromMine { it.findViewById(R.id.msrpLayout) } as MyMsrpActivity
        waitFor { activity.msrpAdapter!!.itemCount == 5 }
        return activity
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun overviewShowsTheFiguresAndEachTileOpensItsDetailTab() {
        val activity = openOverview()
        // The total at the top equals the 账户余额 tile.
        assertEquals("237.22", activity.findViewById<TextView>(R.id.tvTotalMSRP).text.toString())
        val tiles = laidOut(activity.findViewById(R.id.rvMsrp))
        val shown = (0 until 5).map { tiles.layoutManager!!.findViewByPosition(it)!! }
        assertEquals(listOf("账户余额", "累计收益", "累计支出", "可提现余额", "待入账余额"), shown.map { it.text(R.id.tvTitle) })
        // The figures agree with each other: 可提现余额 198.58 + 待入账余额 38.64 = 237.22, the 账户余额 shown.
        assertEquals(listOf("237.22", "328.48", "100.00", "198.58", "38.64"), shown.map { it.text(R.id.tvPrice) })
        // The withdrawable tile's link reads 提现.
        assertEquals("提现", shown[3].text(R.id.tvDetail))
        // Titled, each figure on one line over its label in tiles a third of the phone wide.
        assertEquals("我的收益", activity.text(R.id.tv_title))
        assertTrue(shown.all { it.findViewById<TextView>(R.id.tvPrice).lineCount == 1 && Screens.above(it.findViewById(R.id.tvPrice), it.findViewById(R.id.tvTitle)) })

        // Tile 2 is 累计支出.
        shown[2].performClick()
        val next = Screens.nextStarted(activity)!!
        assertEquals(MyMsrpDetailActivity::class.java.name, next.component!!.className)
        // The index extra is the tapped tile's position. The price extra carries every tile's
        // figure in tile order, so entry 2 is 100.00.
        assertEquals(2, next.getIntExtra("index", -1))
        assertEquals("100.00", next.getStringArrayListExtra("price")!![2])
    }

    @Test
    fun eachDetailTabListsItsRecords() {
        val overview = openOverview()
        laidOut(overview.findViewById(R.id.rvMsrp)).layoutManager!!.findViewByPosition(0)!!.performClick()
        val detail = Screens.launch(Screens.nextStarted(overview)!!).get() as MyMsrpDetailActivity
        assertEquals("收益明细", detail.text(R.id.tv_title))
        // Each fragment's view is read right after launch. The withdrawable tab keeps its records
        // in rvMoneyDetail; the other tabs use rvBalanceList.
        val lists = detail.fragmentList.map {
            it.requireView().findViewById<RecyclerView>(if (it is CanWithdrawalFragment) R.id.rvMoneyDetail else R.id.rvBalanceList)
        }
        // The wait lasts until every list has its adapter and at least one row.
        waitFor { lists.all { it.adapter is MsrpMoneyDetailAdapter && it.adapter!!.itemCount > 0 } }

        // Balance: settled income and withdrawals, newest first (a page of ten).
        val balance = shownRows(lists[0])
        assertEquals(10, balance.size)
        assertEquals("100.00", balance[0].text(R.id.tvMoneyDetail))
        assertEquals("已审核", balance[0].text(R.id.tvOrderStatus))
        assertEquals("+30.00", balance[1].text(R.id.tvMoneyDetail))
        assertEquals("类型：粉丝订单", balance[1].text(R.id.tvOrderType))
        // Cumulative income: the ten settled commissions, own purchases last.
        val income = shownRows(lists[1])
        assertEquals(10, income.size)
        assertEquals("类型：自购订单", income[9].text(R.id.tvOrderType))
        assertEquals("+6.67", income[9].text(R.id.tvMoneyDetail))
        // Expenditure: the withdrawal that went through.
        assertEquals(listOf("100.00"), shownRows(lists[2]).map { it.text(R.id.tvMoneyDetail) })
        // Withdrawable tab: "提现明细" shows the withdrawal records, the refused one included.
        detail.fragmentList[3].requireView().findViewById<android.view.View>(R.id.tvChange).performClick()
        // The refused 50.00 comes first, before the 100.00 that went through.
        assertEquals(listOf("50.00", "100.00"), shownRows(lists[3]).map { it.text(R.id.tvMoneyDetail) })
        assertEquals("已失效", shownRows(lists[3])[0].text(R.id.tvOrderStatus))
        // Pending: the three own purchases waiting to be settled.
        assertEquals(listOf("+17.59", "+13.44", "+7.61"), shownRows(lists[4]).map { it.text(R.id.tvMoneyDetail) })
        assertEquals("待入账", shownRows(lists[4])[0].text(R.id.tvOrderStatus))
    }
}
