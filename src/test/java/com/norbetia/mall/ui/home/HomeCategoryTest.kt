package com.norbetia.mall.ui.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.search.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.seedList

/** A home category tab lists its goods and sorts them by price, up then down. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeCategoryTest {

    @Test
    fun priceSortsTheTabsGoodsBothWays() {
        val main = openHome()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        // Selecting the second tab; homePages(main)[1] is that tab's fragment.
        home.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val page = homePages(main)[1] as HomeOtherFragment
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rvGood).adapter as HomeAdapter
        assertTrue(waitFor { adapter.data.size == 5 })
        // Prices are parsed as numbers, so the order checked is numeric and not textual.
        val prices = { adapter.data.map { it.zkFinalPrice!!.toDouble() } }

        page.requireView().findViewById<TextView>(R.id.tv_discount_price).performClick()
        // Waiting for the asc=true request too, so an unsorted first page cannot pass by chance.
        assertTrue(waitFor { prices() == prices().sorted() && Screens.server.requests().any { it.param("asc") == "true" } })
        page.requireView().findViewById<TextView>(R.id.tv_discount_price).performClick()
        // A second tap on the same header flips the order to descending.
        assertTrue(waitFor { prices() == prices().sortedDescending() })

        val last = Screens.server.requests().last { it.path == "/app/product/" }
        assertEquals("c1", last.param("searchId"))
        assertEquals("1", last.param("sortType"))
        assertEquals("false", last.param("asc"))
        // Sorting replaces the list rather than appending to it.
        assertEquals(5, adapter.data.size)
    }

    @Test
    fun nextPageIsAddedOnceAfterTheTabWasRebuilt() {
        Screens.server.reset()
        val goods = Screens.server.seedList("goods")
        val sample = goods.map { it.asJsonObject }.first { it.get("id").asString == "g06" }
        // Ten copies of g06 with sorts 301 to 310, so the tab has more than one page of goods.
        for (i in 1..10) goods.add(sample.deepCopy().apply { addProperty("id", "gx$i"); addProperty("sort", 300 + i) })
        val main = openHome(reset = false)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        val pager = home.requireView().findViewById<ViewPager>(R.id.viewPager)
        pager.setCurrentItem(2, false)
        // The list is out of the view while the loading skeleton stands in for it.
        val tab = { home.childFragmentManager.fragments.first { it.arguments?.getInt("index") == 2 }.requireView() }
        // Nullable: the list is out of the view while the skeleton shows.
        val list = { tab().findViewById<RecyclerView?>(R.id.rvGood) }
        assertTrue(waitFor { (list()?.adapter as HomeAdapter?)?.data?.size == 10 })
        // Two tabs away the tab's view is dropped; coming back builds it again.
        pager.setCurrentItem(4, false)
        Screens.settle(500)
        pager.setCurrentItem(2, false)
        // The rebuilt tab asks its goods again; once they are in, a pull starts it from page 1.
        assertTrue(waitFor { Screens.server.requests().count { it.path == "/app/product/" && it.param("searchId") == "c2" } >= 3 })
        Screens.settle(2000)
        val adapter = list()!!.adapter as HomeAdapter
        val refresh = tab().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        // After the pull the list is back to its first page of 10.
        assertTrue(waitFor { adapter.data.size == 10 && refresh.state == RefreshState.None })

        Screens.afterAPause()
        list()!!.scrollToPosition(adapter.itemCount - 1)
        assertTrue(waitFor { adapter.data.size >= 15 })
        Screens.settle(1000)
        // After settling, exactly 15: the next page is appended once and not twice.
        assertEquals(15, adapter.data.size)
    }
}
