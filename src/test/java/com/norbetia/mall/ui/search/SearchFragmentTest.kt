/*
 * Builds SearchActivity directly for a logged-in u1, with three platform tabs set through SpUtil
 * the way the main screen stores them. Each tab holds one SearchFragment. The tests cover results
 * for a keyword and price sorting, a tab switch that reruns the keyword, the history shown for an
 * empty box and cleared after a confirm dialog, and the toast for an empty keyword. Results are
 * read from the adapter's data, not from views, so rows that are not laid out still count.
 */
package com.norbetia.mall.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.labels.LabelsView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A keyword searched on the platform tabs and sorted, the history kept on the server. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.useServer(server)
        // Called after Screens.useServer, in that order, for every test.
        RetrofitClient.getInstance().initConfig()
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
        // Tabs 全网比价, 淘宝, 京东, as MainActivity stores the search settings.
        SpUtil.encode("platformSort", "0,1,2")
        SpUtil.encode("isOpenTB", true)
        SpUtil.encode("isOpenJD", true)
    }

    private fun open(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent().setClassName("com.norbetia.mall", SearchActivity::class.java.name)).setup().get()
        Screens.settle(500)
        return activity
    }

    /**
     * The cast holds because every tab page is a SearchFragment.
     */
    private fun view(activity: SearchActivity, index: Int) = (activity.fragmentList[index] as SearchFragment).requireView()

    @Suppress("UNCHECKED_CAST")
    private fun goods(activity: SearchActivity, index: Int): List<String> =
        (view(activity, index).findViewById<RecyclerView>(R.id.rvSearchList).adapter as BaseQuickAdapter<Detail, *>).data.map { it.name }

    private fun search(activity: SearchActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_search).setText(text)
        activity.findViewById<View>(R.id.tv_search).performClick()
    }

    @Test
    fun keywordGivesResultsPerPlatformTabAndSortsByPrice() {
        val activity = open()
        search(activity, "面")
        Screens.settle(3000) { goods(activity, 0).size == 3 }
        // Compared as a set, because no sort has been chosen yet.
        assertEquals(setOf("保湿面霜", "氨基酸洁面", "补水面膜20片"), goods(activity, 0).toSet())

        // Price goes up on the first tap and down on the second.
        view(activity, 0).findViewById<View>(R.id.tvDiscountPrice).performClick()
        // Waits for the cheapest item to lead, which shows the ascending reload has arrived.
        Screens.settle(3000) { goods(activity, 0).first() == "补水面膜20片" }
        assertEquals(listOf("补水面膜20片", "氨基酸洁面", "保湿面霜"), goods(activity, 0))
        view(activity, 0).findViewById<View>(R.id.tvDiscountPrice).performClick()
        // The second tap reverses the order, so the dearest item leads.
        Screens.settle(3000) { goods(activity, 0).first() == "保湿面霜" }
        assertEquals(listOf("保湿面霜", "氨基酸洁面", "补水面膜20片"), goods(activity, 0))

        // Tapping the JD tab runs the same keyword on JD goods only and shows them.
        (activity.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        Screens.settle(3000) { goods(activity, 2).isNotEmpty() }
        assertEquals(listOf("氨基酸洁面"), goods(activity, 2))
        // isShown checks every ancestor as well, so this proves the third tab's page is on screen
        // and not only filled.
        assertTrue(view(activity, 2).findViewById<View>(R.id.rvSearchList).isShown)
        // The keyword searched on the first tab was posted to the server's search history.
        assertTrue(server.requests().any { it.method == "POST" && it.path.endsWith("/app/search_history") && it.body.contains("面") })
    }

    @Test
    fun historyIsShownForAnEmptyQueryAndCleared() {
        val activity = open()
        search(activity, "洁面")
        Screens.settle(2000) { goods(activity, 0).isNotEmpty() }
        // Clearing the box shows the history, newest first.
        activity.findViewById<EditText>(R.id.et_search).setText("")
        val labels = view(activity, 0).findViewById<LabelsView>(R.id.labels)
        Screens.settle(3000) { labels.childCount == 3 }
        assertEquals(View.VISIBLE, view(activity, 0).findViewById<View>(R.id.searchHistoryLayout).visibility)
        // Three labels, with the term just searched, 洁面, ahead of the two older ones.
        assertEquals(listOf("洁面", "耳机", "大衣"), (0 until labels.childCount).map { (labels.getChildAt(it) as android.widget.TextView).text.toString() })

        view(activity, 0).findViewById<View>(R.id.imgDelete).performClick()
        // Idles the main looper so the confirm dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()
        Screens.settle(3000) { view(activity, 0).findViewById<View>(R.id.searchHistoryLayout).visibility == View.GONE }
        assertEquals(View.GONE, view(activity, 0).findViewById<View>(R.id.searchHistoryLayout).visibility)
        // Checks the server's stored history for u1, not just the hidden layout.
        assertEquals(0, server.user("u1").getAsJsonArray("searchHistory").size())
    }

    @Test
    fun emptyKeywordIsRefused() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_search).performClick()
        Screens.settle(500)
        // The toast text must be the app's empty_edit_hint string.
        assertEquals(activity.getString(R.string.empty_edit_hint), ShadowToast.getTextOfLatestToast())
        // No product search went out for the empty keyword.
        assertTrue(server.requests().none { it.path.endsWith("/app/product/") })
    }
}
