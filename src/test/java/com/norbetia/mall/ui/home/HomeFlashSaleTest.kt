package com.norbetia.mall.ui.home

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.home.adapter.CollageAndDiscountAdapter
import com.norbetia.mall.ui.search.waitFor
import com.dravevel.mvvm.utils.SpUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.seedList

/**
 * The flash-sale card's "more" opens the flash-sale list, which pages on scrolling to its end; its rows count
 * all the hours left, and the page's countdown digits read on their boxes.
 */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeFlashSaleTest {

    @Test
    fun flashSaleListLoadsTheNextPage() {
        Screens.server.reset()
        val goods = Screens.server.seedList("goods")
        val sample = goods.map { it.asJsonObject }.first { it.get("id").asString == "y01" }
        // Eight copies of y01 with sorts 201 to 208 and names 秒杀1 to 秒杀8.
        for (i in 1..8) goods.add(sample.deepCopy().apply { addProperty("id", "yx$i"); addProperty("name", "秒杀$i"); addProperty("sort", 200 + i) })
        // y01 ends in 431 h 5 min 17 s (and a little): its row counts the hours in full.
        sample.addProperty("endTime", (System.currentTimeMillis() + ((431 * 60 + 5) * 60 + 17) * 1000L + 900).toString())
        // The flash-sale card shows only with this flag set.
        SpUtil.encode("youzanLimitDiscountIsOpen", true)
        val main = openHome(reset = false)
        val more = homePages(main)[0].requireView().findViewById<View>(R.id.tvToSaleList)
        val sale = openSaleList(main, more)
        val list = { sale.supportFragmentManager.fragments.first { it is CollageAndDiscountFragment }.requireView().findViewById<RecyclerView>(R.id.rvGoodList) }
        // The first page holds 10 goods.
        assertTrue(waitFor { (list().adapter as CollageAndDiscountAdapter).data.size == 10 })
        val row = { list().findViewHolderForAdapterPosition((list().adapter as CollageAndDiscountAdapter).data.indexOfFirst { it.id == "y01" })!!.itemView }
        // Minutes 04 or 05 both pass, as time runs while waiting; the hour-decade view holds "43",
        // so the hours read 431.
        assertTrue(shown(row().findViewById(R.id.countDownTimerView)), Regex("431:0[45]:\\d\\d").matches(shown(row().findViewById(R.id.countDownTimerView))))
        // The page's countdown boxes are see-through black (#666666 on the white page): white digits read there
        // (5.7:1), and the home card's countdown has the same boxes.
        val page = sale.supportFragmentManager.fragments.first { it is CollageAndDiscountFragment }.requireView().findViewById<View>(R.id.countDownTimerView)
        assertEquals(Color.WHITE, page.findViewById<TextView>(R.id.tv_hour_unit).currentTextColor)
        // The home card's countdown is a sibling of "more" under the same parent.
        val card = (more.parent as View).findViewById<View>(R.id.countDownTimerView)
        assertEquals(Color.WHITE, card.findViewById<TextView>(R.id.tv_hour_unit).currentTextColor)
        assertNotNull(card.findViewById<View>(R.id.hourLayout).background)

        list().scrollToPosition(list().adapter!!.itemCount - 1)
        // The 4 seeded sale goods plus 8 copies make 12: 10 on page 1 and 2 on page 2.
        assertTrue(waitFor { (list().adapter as CollageAndDiscountAdapter).data.size == 12 })
        val pages = Screens.server.requests().filter { it.path == "/app/you_zan_activity/limit_discount_product/ld1" }
        assertEquals("2", pages.last().param("pageNumber"))
    }

    @Test
    fun pullShowsThatTheSaleHasNoGoodsLeft() {
        Screens.server.reset()
        SpUtil.encode("youzanLimitDiscountIsOpen", true)
        val main = openHome(reset = false)
        val sale = openSaleList(main, homePages(main)[0].requireView().findViewById(R.id.tvToSaleList))
        val page = sale.supportFragmentManager.fragments.first { it is CollageAndDiscountFragment }.requireView()
        val adapter = page.findViewById<RecyclerView>(R.id.rvGoodList).adapter as CollageAndDiscountAdapter
        assertTrue(waitFor { adapter.data.size == 4 })

        // By the next pull the sale has no goods left: the list empties and the pull ends.
        Screens.server.seedList("goods").removeAll { it.asJsonObject.get("activityId")?.asString == "ld1" }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        // Both conditions are needed: an empty list and a pull that has finished.
        assertTrue(waitFor { adapter.data.isEmpty() && refresh.state == RefreshState.None })
    }

    /** Taps the flash-sale card's "more" once its first page has loaded, and opens the list it starts. */
    private fun openSaleList(main: MainActivity, more: View): FragmentActivity {
        // "more" is tapped only once the card's first page has been asked, and after half a second
        // for it to show.
        assertTrue(waitFor { Screens.server.requests().any { it.path == "/app/you_zan_activity/limit_discount_product/ld1" } })
        Screens.settle(500)
        more.performClick()
        // The list screen is built from the intent the tap started.
        return Screens.launch(Screens.nextStarted(main)!!).get() as FragmentActivity
    }

    /** What a countdown reads, e.g. 431:05:17. */
    private fun shown(timer: View): String =
        listOf(R.id.tv_hour_decade, R.id.tv_hour_unit, R.id.colon_hour, R.id.tv_min_decade, R.id.tv_min_unit, R.id.colon_minute, R.id.tv_sec_decade, R.id.tv_sec_unit)
            .joinToString("") { timer.findViewById<TextView>(it).text }
}
