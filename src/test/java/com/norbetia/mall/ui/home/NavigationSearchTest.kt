/*
 * These tests drive NavigationSearchActivity after openHome has set up the app state and server.
 * Each test types into etSearch, taps tv_search and waits for the result list's BaseQuickAdapter
 * to fill. The first test checks the names and order of the matches. The second edits a seeded
 * button's colour before the search screen opens, then lays the list out to confirm the row is
 * still drawn.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.ui.navigation.NavigationSearchActivity
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.seedList

/** The privilege directory's search finds the entries whose name holds the typed text. */
@RunWith(RobolectricTestRunner::class)
class NavigationSearchTest {

    @Test
    fun searchByNameListsTheMatchingEntries() {
        openHome()
        val search = Screens.launch(Intent(RuntimeEnvironment.getApplication(), NavigationSearchActivity::class.java)).get()
        search.findViewById<EditText>(R.id.etSearch).setText("特")
        // The button the user taps holds its word.
        assertEquals("搜索", search.findViewById<TextView>(R.id.tv_search).text.toString())
        search.findViewById<TextView>(R.id.tv_search).performClick()
        val adapter = search.findViewById<RecyclerView>(R.id.rvSearch).adapter as BaseQuickAdapter<*, *>
        // waitFor returns whether the condition came true, so a search that never answers fails
        // here rather than at the next assertion.
        assertTrue(waitFor { adapter.data.isNotEmpty() })
        // The order is the order in which the server returns the matching entries.
        assertEquals(listOf("淘宝特价", "加油特惠", "品牌特卖"), adapter.data.map { (it as Content).name })
    }

    @Test
    fun anEntryWhoseColourLacksTheHashIsStillShown() {
        openHome()
        // The seed is changed after openHome but before the search screen launches, so the search
        // response carries "ff5500" for b1, with no leading hash.
        Screens.server.seedList("buttons").first { it.asJsonObject.get("id").asString == "b1" }.asJsonObject.addProperty("color", "ff5500")
        val search = Screens.launch(Intent(RuntimeEnvironment.getApplication(), NavigationSearchActivity::class.java)).get()
        search.findViewById<EditText>(R.id.etSearch).setText("特")
        search.findViewById<TextView>(R.id.tv_search).performClick()
        val rv = search.findViewById<RecyclerView>(R.id.rvSearch)
        assertTrue(waitFor { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() })
        // Rows are only created once the list is measured and laid out, and getChildAt needs a
        // bound row.
        Screens.laidOut(rv)
        assertEquals("淘宝特价", rv.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
    }
}
