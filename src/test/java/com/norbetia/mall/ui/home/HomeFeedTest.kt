package com.norbetia.mall.ui.home

import androidx.recyclerview.widget.RecyclerView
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

/** The home list shows the first page of goods and appends the next one when scrolled to the end. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeFeedTest {

    @Test
    fun firstPageThenNextPageOnScrollToTheEnd() {
        val main = openHome()
        val list = homePages(main)[0].requireView().findViewById<RecyclerView>(R.id.rvGoodList)
        val adapter = list.adapter as HomeAdapter
        // The first page holds 10 goods.
        assertTrue(waitFor { adapter.data.size == 10 })
        val first = adapter.data.map { it.name }

        list.scrollToPosition(adapter.itemCount - 1)
        assertTrue(waitFor { adapter.data.size == 20 })

        val pages = Screens.server.requests().filter { it.path == "/app/product/" }
        assertEquals("10", pages.last().param("pageIndex"))
        // The first ten stay in place and the appended page holds only new names.
        assertEquals(first, adapter.data.take(10).map { it.name })
        assertTrue(adapter.data.drop(10).none { it.name in first })
    }
}
