/*
 * Opens the order list from the Mine tab's shortcuts and checks each filter in two ways: by the
 * rows it shows and by the query sent to /app/order_item. shown reads order numbers from laid-out
 * rows, and lastOrderQuery takes the newest order request, so every check sees the filters of the
 * latest reload. Screens.settle with a condition waits for that reload to land. The search test
 * goes on from the list to OrderSearchActivity and checks that each ViewPager tab repeats the
 * query for its own platform.
 */
package com.norbetia.mall.ui.orderdetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.donkingliang.labels.LabelsView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import com.norbetia.mall.ui.orderdetail.adapter.OrderDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My orders filtered by status, platform and whose they are; searched by order number. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /** The order numbers a list shows, top down. */
    private fun shown(rv: RecyclerView): List<String> {
        // laidOut forces a layout so childCount covers the visible rows. mapNotNull drops children
        // without tvOrderNumber, such as the load-more footer.
        Screens.laidOut(rv)
        // The texts include the 订单号： prefix the row adds, so expected values carry it too.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvOrderNumber)?.text?.toString() }
    }

    /**
     * Only the last matching request counts, so a filter's parameters are read from the reload
     * that filter caused.
     */
    private fun lastOrderQuery() = server.requests().last { it.path.endsWith("/app/order_item") }

    /** The orders page opened by the Mine tab's "my orders: settled" shortcut. */
    private fun openSettledOrders(): OrderDetailActivity {
        val main = openMine()
        // The settled shortcut decides the status the list opens with.
        mineFragment(main)!!.requireView().findViewById<View>(R.id.tvMyOrderSettled).performClick()
        return Screens.launch(Screens.nextStarted(main)!!).get() as OrderDetailActivity
    }

    @Test
    fun settledOrdersFilteredByPlatformAndOwner() {
        val activity = openSettledOrders()
        val rv = activity.findViewById<RecyclerView>(R.id.rvOrder)
        // Gives the first page up to five seconds, since the screen, its data and the layout all
        // load here.
        Screens.settle(5000) { shown(rv).isNotEmpty() }
        assertEquals(listOf("订单号：TB2026120505", "订单号：PDD2026120303"), shown(rv))
        assertEquals("已完成", rv.getChildAt(0).findViewById<TextView>(R.id.tvStatus).text.toString())

        // The title opens the platform picker; 拼多多 keeps only that platform's orders.
        // (the rows have a tvTitle too)
        activity.mBinding.tvTitle.performClick()
        val labels = Screens.showingDialog()!!.findViewById<LabelsView>(R.id.labels)
        // The tenth label, index 9, is the one the checks below expect to set orderSource 9 and
        // the title 拼多多.
        labels.getChildAt(9).performClick()
        // Waits for a single row, which shows the reload with the platform filter has replaced the
        // earlier two rows.
        Screens.settle(3000) { shown(rv).size == 1 }
        assertEquals(listOf("订单号：PDD2026120303"), shown(rv))
        assertEquals("拼多多", activity.mBinding.tvTitle.text.toString())
        assertEquals("9", lastOrderQuery().param("orderSource"))

        // Fans' settled Pinduoduo orders: u2's, marked as a fan's order.
        activity.findViewById<View>(R.id.tvFansOrder).performClick()
        Screens.settle(3000) { shown(rv) == listOf("订单号：PDD2026120808") }
        assertEquals(listOf("订单号：PDD2026120808"), shown(rv))
        // The row's label must read the string for order type 2, matching the type parameter sent.
        assertEquals(activity.getString(R.string.order_type_2), rv.getChildAt(0).findViewById<TextView>(R.id.tvLabel).text.toString())
        assertEquals("2", lastOrderQuery().param("type"))
        // The settled status stays in the query after switching to fans' orders.
        assertEquals("5", lastOrderQuery().param("orderStatus"))
    }

    @Test
    fun allOrdersPageByTen() {
        val activity = openSettledOrders()
        val rv = activity.findViewById<RecyclerView>(R.id.rvOrder)
        // A lambda rather than a value, so each check reads whatever adapter the list holds at
        // that moment.
        val adapter = { rv.adapter as OrderDetailAdapter }
        Screens.settle(5000) { shown(rv).isNotEmpty() }
        activity.findViewById<View>(R.id.tvAllStatus).performClick()
        // With every status, the list of u1's own orders holds six.
        Screens.settle(3000) { adapter().data.size == 6 }
        activity.findViewById<View>(R.id.tvAllOrder).performClick()
        // u1's own orders and those of the direct fans u2, u5 and u6: 13, newest first, ten a page.
        Screens.settle(3000) { adapter().data.size == 10 }
        assertEquals("订单号：TB2026121313", shown(rv).first())
        // Starts the adapter's load-more as a scroll to the end would, which requests page 2.
        adapter().loadMoreModule.loadMoreToLoading()
        Screens.settle(3000) { adapter().data.size == 13 }
        // The adapter data holds the bare order number; the 订单号： prefix is added only in the row
        // view.
        assertEquals("TB2026120101", adapter().data.last().orderNo)
        assertEquals("2", lastOrderQuery().param("pageNumber"))
    }

    @Test
    fun allStatusAfterPendingShowsEveryOrderAgain() {
        val activity = openSettledOrders()
        val rv = activity.findViewById<RecyclerView>(R.id.rvOrder)
        Screens.settle(5000) { shown(rv).isNotEmpty() }
        activity.findViewById<View>(R.id.tvPayStatus).performClick()
        // Waits for both the payStatus 2 query and the absence of the 0505 order, so the settled
        // rows still on screen are not taken for the new result.
        Screens.settle(3000) { lastOrderQuery().param("payStatus") == "2" && shown(rv).none { it.endsWith("0505") } }
        assertEquals(listOf("订单号：VIP2026120606", "订单号：TB2026120101"), shown(rv))

        activity.findViewById<View>(R.id.tvAllStatus).performClick()
        Screens.settle(3000) { shown(rv).size == 6 }
        assertEquals(6, shown(rv).size)
        // Choosing every status removes payStatus from the query entirely, rather than sending
        // some value for it.
        assertNull(lastOrderQuery().param("payStatus"))
    }

    @Test
    fun paidShortcutFiltersAsThePaidTabDoes() {
        val main = openMine()
        mineFragment(main)!!.requireView().findViewById<View>(R.id.tvMyOrderPaid).performClick()
        // Opened from the paid shortcut instead of the settled one.
        val activity = Screens.launch(Screens.nextStarted(main)!!).get() as OrderDetailActivity
        val rv = activity.findViewById<RecyclerView>(R.id.rvOrder)
        Screens.settle(5000) { shown(rv).isNotEmpty() }
        assertEquals(listOf("订单号：VIP2026120606", "订单号：TB2026120101"), shown(rv))
        // The shortcut sends the same payStatus 2 as the pending tab in the previous test, and
        // shows the same two orders.
        assertEquals("2", lastOrderQuery().param("payStatus"))
    }

    @Test
    fun searchFindsAnOrderByNumberOnEachPlatformTab() {
        val orders = openSettledOrders()
        orders.findViewById<View>(R.id.ivSearch).performClick()
        val search = Screens.launch(Screens.nextStarted(orders)!!).get() as OrderSearchActivity
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        // The field sits below the strip the title bar keeps for the status bar, not under it.
        val title = search.findViewById<View>(R.id.titleLayout)
        // The field's y position in the window must lie at or below the title bar's top padding,
        // and that padding must be above zero.
        val field = IntArray(2).also { search.findViewById<View>(R.id.etSearch).getLocationInWindow(it) }
        assertTrue(title.paddingTop > 0 && field[1] >= title.paddingTop)
        search.findViewById<EditText>(R.id.etSearch).setText("2026120303")
        search.findViewById<View>(R.id.tvSearch).performClick()
        // A lambda, because the current page and so its fragment change when the pager moves.
        val list = { search.fragmentList[pager.currentItem].requireView().findViewById<RecyclerView>(R.id.rvSearchList) }
        Screens.settle(3000) { shown(list()).isNotEmpty() }
        assertEquals(listOf("订单号：PDD2026120303"), shown(list()))
        assertEquals("2026120303", lastOrderQuery().param("orderNo"))

        // The 京东 tab repeats the search for JD orders only: none has that number.
        pager.currentItem = 6
        Screens.settle(3000) { lastOrderQuery().param("orderSource") == "7" }
        // The keyword carries over to the new tab's request.
        assertEquals("2026120303", lastOrderQuery().param("orderNo"))
        // The extra second lets the empty answer replace the earlier rows before the list is read.
        Screens.settle(1000)
        assertEquals(emptyList<String>(), shown(list()))
    }
}
