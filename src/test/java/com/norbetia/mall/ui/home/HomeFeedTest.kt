package com.norbetia.mall.ui.home

import android.view.View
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

/**
 * The home list shows the first page of goods and appends the next one when scrolled to the end; a pull that finds no goods
 * ends, and the list built again after a swipe away starts afresh.
 */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeFeedTest {

    @Test
    fun firstPageThenNextPageOnScrollToTheEnd() {
        val main = openHome()
        val list = homePages(main)[0].requireView().findViewById<RecyclerView>(R.id.rvGoodList)
        val adapter = list.adapter as HomeAdapter
        assertTrue(waitFor { adapter.data.size == 10 })
        val first = adapter.data.map { it.name }

        // Scrolled and settled at the end, as a user's fling is: the list's own scroll listener loads the next page even
        // where the adapter's load-more found the first page short of the screen.
        list.smoothScrollToPosition(adapter.itemCount - 1)
        assertTrue(waitFor { adapter.data.size == 20 })

        val pages = Screens.server.requests().filter { it.path == "/app/product/" }
        assertEquals("10", pages.last().param("pageIndex"))
        assertEquals(first, adapter.data.take(10).map { it.name })
        assertTrue(adapter.data.drop(10).none { it.name in first })
    }

    @Test
    fun aPullThatFindsNoGoodsEnds() {
        val main = openHome()
        val page = homePages(main)[0].requireView()
        val adapter = page.findViewById<RecyclerView>(R.id.rvGoodList).adapter as HomeAdapter
        assertTrue(waitFor { adapter.data.size == 10 })

        Screens.server.seedList("goods").removeAll { true }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        assertTrue(waitFor { refresh.state == RefreshState.None })
        // The list holds the home header too, so it stays.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rvGoodList).visibility)
    }

    @Test
    fun homeListBuiltAgainAfterSwipingAwayShowsItsGoodsAndCategories() {
        // A guest, so that the category tab passed on the way asks no Pinduoduo authorisation.
        Screens.freshInstall()
        val main = openHome(loggedIn = false)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        val pager = home.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue(waitFor { (homePages(main)[0] as NewHomeListFragment).vpSortDetail?.adapter != null })
        Screens.settle(1000)
        val firstPage = ((homePages(main)[0].requireView().findViewById<RecyclerView>(R.id.rvGoodList)).adapter as HomeAdapter).data.map { it.name }
        // Three tabs away the home list's view is dropped; coming back builds it again.
        pager.setCurrentItem(3, false)
        Screens.settle(1000)
        val categoryLoads = Screens.server.requests().count { it.path == "/app/button_category/index" }
        pager.setCurrentItem(0, false)
        val list = homePages(main)[0] as NewHomeListFragment
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rvGoodList).adapter as HomeAdapter
        assertTrue(waitFor { adapter.data.size == 10 })
        Screens.settle(2000)
        assertEquals(firstPage, adapter.data.map { it.name })
        assertTrue(list.vpSortDetail!!.adapter!!.count > 0)
        // The pop-up list comes once more and asks the categories; the dropped view's observers ask nothing.
        assertEquals(categoryLoads + 2, Screens.server.requests().count { it.path == "/app/button_category/index" })
    }
}
