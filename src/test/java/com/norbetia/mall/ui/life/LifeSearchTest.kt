/*
 * These tests open LifeSearchActivity from the Life tab's search field and search shops by
 * keyword. They check the request's keyWords and categoryId, the listed shops and the history
 * saved under "lifeSearchList". Other cases cover deleting that history through a ConfirmDialog,
 * and loading a second page through the adapter's load-more module. openSearch follows the intent
 * the tap records and launches it itself, then waits until the activity has its result fragment.
 */
package com.norbetia.mall.ui.life

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.life.adapter.LifeAdapter
import com.norbetia.mall.widget.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer

/**
 * The Life tab's search field opens the shop search; a keyword lists the matching shops of the current category
 * and is remembered until the history is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class LifeSearchTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        // Resetting first and then calling freshInstall gives each test an empty request log and
        // an untouched install.
        server.reset()
        Screens.freshInstall()
    }

    private fun openSearch(): LifeSearchActivity {
        val life = LifeScreens.openLifeTab(server)
        life.requireView().findViewById<View>(R.id.searchLayout).performClick()
        // The tap only records the intent; launching it is done here, and the component check
        // makes sure the right screen is opened.
        val intent = Screens.nextStarted(life.requireActivity())!!
        assertEquals(LifeSearchActivity::class.java.name, intent.component!!.className)

        val search = Screens.launch(intent).get() as LifeSearchActivity
        // The result page lives in fragmentList[0]; reading it before this would fail.
        Screens.settle(3000) { search.fragmentList.isNotEmpty() }
        return search
    }

    @Test
    fun keywordListsMatchingShopsAndIsRemembered() {
        val search = openSearch()
        search.findViewById<EditText>(R.id.etSearch).setText("火锅")
        search.findViewById<View>(R.id.tvSearch).performClick()
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("keyWords") == "火锅" }
        // The search carries the category the Life tab was showing when the search opened.
        assertEquals("226", LifeScreens.lastSearch(server)!!.param("categoryId"))

        val list = search.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.rvMtLife)
        Screens.settle(2000) { LifeScreens.shopTitles(list).isNotEmpty() }
        assertEquals(listOf("川味麻辣火锅(王府井店)", "潮汕牛肉火锅(国贸店)"), LifeScreens.shopTitles(list))
        // History is stored as a JSON array of keywords.
        assertEquals("[\"火锅\"]", SpUtil.decodeString("lifeSearchList"))
    }

    @Test
    fun deletedHistoryIsGoneAndStartsAfresh() {
        // A keyword searched on an earlier visit.
        SpUtil.encode("lifeSearchList", "[\"火锅\"]")
        val search = openSearch()
        val page = search.fragmentList[0].requireView()
        val history = page.findViewById<View>(R.id.searchHistoryLayout)
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals("火锅", (page.findViewById<ViewGroup>(R.id.labels).getChildAt(0) as TextView).text.toString())

        page.findViewById<View>(R.id.imgDelete).performClick()
        // Deleting asks for confirmation, and the history is only cleared once confirm is tapped.
        Screens.showing(ConfirmDialog::class.java)!!.findViewById<View>(R.id.confirm).performClick()

        assertEquals(View.GONE, history.visibility)
        // containsKey may give null as well as false; comparing to true accepts both as "not
        // stored".
        assertFalse(SpUtil.containsKey("lifeSearchList") == true)
        search.findViewById<EditText>(R.id.etSearch).setText("烤鸭")
        search.findViewById<View>(R.id.tvSearch).performClick()
        // After deletion the history starts again with only the new keyword.
        assertEquals("[\"烤鸭\"]", SpUtil.decodeString("lifeSearchList"))
    }

    @Test
    fun nextPageContinuesTheSameSearch() {
        // A phone with a position fix; the search itself is not limited to the nearby shops.
        SpUtil.encode("lngLocation", 116.33)
        SpUtil.encode("latLocation", 39.99)
        val search = openSearch()
        search.findViewById<EditText>(R.id.etSearch).setText("美食")
        search.findViewById<View>(R.id.tvSearch).performClick()
        val list = search.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.rvMtLife)
        // A full first page holds ten shops.
        Screens.settle(3000) { LifeScreens.shopTitles(list).size == 10 }

        (list.adapter as LifeAdapter).loadMoreModule.loadMoreToLoading()
        Screens.settle(3000) { LifeScreens.shopTitles(list).size > 10 }
        // The next page adds the shops after the first ten, none of those already shown.
        val shops = LifeScreens.shopTitles(list)
        // Any shop repeated from the first page would make the distinct list differ from the shown
        // one.
        assertEquals(shops.distinct(), shops)
    }
}
