package com.norbetia.mall.ui.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16: a home category tab lists its goods and sorts them by price, up then down. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeCategoryTest {

    @Test
    fun priceSortsTheTabsGoodsBothWays() {
        val main = openHome()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        // Switching to the first category tab makes its page load its goods.
        home.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val page = homePages(main)[1] as HomeOtherFragment
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rvGood).adapter as HomeAdapter
        assertTrue(waitFor { adapter.data.size == 5 })
        val prices = { adapter.data.map { it.zkFinalPrice!!.toDouble() } }

        page.requireView().findViewById<TextView>(R.id.tv_discount_price).performClick()
        // The first tap sorts upward and sends asc=true.
        assertTrue(waitFor { prices() == prices().sorted() && Screens.server.requests().any { it.param("asc") == "true" } })
        page.requireView().findViewById<TextView>(R.id.tv_discount_price).performClick()
        // A second tap on the same header flips the order.
        assertTrue(waitFor { prices() == prices().sortedDescending() })

        val last = Screens.server.requests().last { it.path == "/app/product/" }
        assertEquals("c1", last.param("searchId"))
        // The last request asks for category c1 with sort type 1, descending.
        assertEquals("1", last.param("sortType"))
        assertEquals("false", last.param("asc"))
        // Resorting replaces the five goods instead of appending them.
        assertEquals(5, adapter.data.size)
    }
}
