/*
 * Starts every flow from the home screen. Typing in search fetches suggestions from
 * /app/product/tips, and tapping one runs it as a search. A copied goods link makes the home
 * screen ask /app/product/clipboard_product and show a goods card. Copied plain text brings up a
 * choice of platforms, and a pick opens SearchActivity on that platform's tab. Dialogs are found
 * among Robolectric's shown dialogs by a view id only that dialog has, and results are read from
 * the adapters' data.
 */
package com.norbetia.mall.ui.search

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.ui.detail.DetailActivity
import com.norbetia.mall.ui.home.HomeFragment
import com.norbetia.mall.ui.home.openHome
import com.norbetia.mall.ui.search.adapter.SearchTipAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Suggestions and copied goods link or text, all from the home screen. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsAndClipboardTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        // Each test starts from the state Screens.freshInstall sets up.
        Screens.freshInstall()
    }

    @Test
    fun typedKeywordOffersSuggestionsAndATapSearchesIt() {
        val main = openHome()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        home.requireView().findViewById<View>(R.id.searchLayout).performClick()
        val search = Screens.launch(Screens.nextStarted(main)!!).get() as SearchActivity
        // Setting the text is enough to make the suggestion request, with no tap on search.
        search.findViewById<EditText>(R.id.et_search).setText("面")
        val tips = search.findViewById<RecyclerView>(R.id.rvSearchTip)
        val adapter = tips.adapter as SearchTipAdapter
        waitFor { adapter.data.isNotEmpty() }
        // Four suggestions in the server's order, and the list is visible.
        assertEquals(listOf("保湿面霜", "氨基酸洁面", "补水面膜20片", "全麦面包"), adapter.data)
        assertEquals(View.VISIBLE, tips.visibility)

        // Lets the list lay out, so the view holder for position 1 exists.
        Screens.settle(200)
        tips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("氨基酸洁面", search.findViewById<EditText>(R.id.et_search).text.toString())
        // A tap puts the suggestion in the box and hides the list.
        assertEquals(View.GONE, tips.visibility)
        val results = (search.fragmentList[0] as SearchFragment).requireView().findViewById<RecyclerView>(R.id.rvSearchList)
        waitFor { goods(results).isNotEmpty() }
        assertEquals(listOf("氨基酸洁面"), goods(results))
        // The first tips request carried the typed 面, not the suggestion tapped later.
        assertEquals("面", server.requests().first { it.path.endsWith("/app/product/tips") }.param("keyword"))
    }

    @Test
    fun copiedGoodsLinkOffersTheGoodsCard() {
        // Copied before openHome, so the clipboard already holds the text when the home screen
        // reads it.
        copy("好物分享 https://union.example/item/g06 快来看")
        val main = openHome()
        waitFor { card() != null }
        val card = card()!!
        // The expected title keeps the four leading spaces the card shows.
        assertEquals("    无线降噪耳机", card.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Only the link is sent, without the text around it in the clipboard.
        assertTrue(server.requests().any { it.path.endsWith("/app/product/clipboard_product") && it.param("url") == "https://union.example/item/g06" })

        card.findViewById<View>(R.id.tvSearch).performClick()
        // The card's button starts DetailActivity with the goods as the serializable "data" extra,
        // and the card closes.
        val next = Screens.nextStarted(main)!!
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        assertEquals("无线降噪耳机", (next.getSerializableExtra("data") as Detail).name)
        assertTrue(!card.isShowing)
    }

    @Test
    fun copiedTextOffersThePlatformsAndAPickSearchesThere() {
        copy("蓝牙音箱")
        val main = openHome()
        waitFor { choice() != null }
        val choice = choice()!!
        assertEquals("蓝牙音箱", choice.findViewById<TextView>(R.id.tvTitle).text.toString())
        // laidOut, then a scroll to position 1, then laidOut again, so the second platform's
        // holder exists before it is read.
        val platforms = Screens.laidOut(choice.findViewById(R.id.rvShopType))
        platforms.scrollToPosition(1)
        val jd = Screens.laidOut(platforms).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("京东", jd.findViewById<TextView>(R.id.tvSortName).text.toString())

        // Picking a platform starts SearchActivity for the copied text.
        jd.performClick()
        val next = Screens.nextStarted(main)!!
        assertEquals(SearchActivity::class.java.name, next.component?.className)
        val search = Screens.launch(next).get() as SearchActivity
        // Index 2 is the page for that platform in the default tab order.
        val results = (search.fragmentList[2] as SearchFragment).requireView().findViewById<RecyclerView>(R.id.rvSearchList)
        waitFor { goods(results).isNotEmpty() }
        assertEquals(listOf("蓝牙音箱"), goods(results))
        // The suggestion list that setText asked for does not cover the results.
        waitFor { server.requests().any { it.path.endsWith("/app/product/tips") } }
        Screens.settle(500)
        assertEquals(View.GONE, search.findViewById<View>(R.id.rvSearchTip).visibility)
        // The search for the copied text went out with searchId 2.
        assertEquals("2", server.requests().last { it.path.endsWith("/app/product/") && it.param("keyword") == "蓝牙音箱" }.param("searchId"))
    }

    /** Puts [text] on the clipboard, as the user's copy does. */
    private fun copy(text: String) =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    /**
     * Maps every goods item in the list's adapter to its name; the cast holds for these search
     * lists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun goods(list: RecyclerView) = (list.adapter as BaseQuickAdapter<Detail, *>).data.map { it.name }

    /** The goods card (SearchGoodDialog) if it is showing. */
    private fun card(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.goodImage) != null }

    /** The platform choice for copied text (SearchTextDialog) if it is showing. */
    private fun choice(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rvShopType) != null }
}
