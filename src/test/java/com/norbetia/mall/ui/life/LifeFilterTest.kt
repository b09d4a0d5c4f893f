/*
 * A single test opens the Life tab and sorts it through the LifeSortDialog. It then applies a
 * price band from the screen popup, checks the parameters of the latest local_life/search request
 * and waits for the matching shops. LifeScreens supplies the tab opening, the menu and text
 * clicks, and the reads of the current list.
 */
package com.norbetia.mall.ui.life

import android.view.View
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer

/** A sort from the filter bar reorders the current tab, and a price band from the screen popup narrows it. */
@RunWith(RobolectricTestRunner::class)
class LifeFilterTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        // Resetting clears earlier requests, so lastSearch only sees this test's searches.
        server.reset()
    }

    @Test
    fun sortAndPriceBandChangeTheList() {
        val life = LifeScreens.openLifeTab(server)
        val view = life.requireView()

        view.findViewById<View>(R.id.sortLayout).performClick()
        Screens.settle(500)
        LifeScreens.pickMenuItem(life.lifeSortDialog!!, "低价优先")
        // The test waits on the request first and then on the list, because the rows change only
        // after the response is shown.
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("sortType") == "8" }
        Screens.settle(2000) { LifeScreens.shownShops(life).firstOrNull() == "东北烧烤(中关村店)" }
        assertEquals("低价优先", view.findViewById<TextView>(R.id.tvSort).text.toString())
        assertEquals("东北烧烤(中关村店)", LifeScreens.shownShops(life).first())

        view.findViewById<View>(R.id.screenLayout).performClick()
        Screens.settle(500)
        // The screen popup is the dialog showing at this point; its decor view is searched for
        // labels and the confirm button.
        val popup = Screens.showingDialog()!!.window!!.decorView
        LifeScreens.clickText(popup, "50元以下")
        // This finds the LabelsView child whose text equals the given label; first throws if none
        // matches.
        val label = { text: String -> popup.findViewById<com.donkingliang.labels.LabelsView>(R.id.priceLabels).let { v -> (0 until v.childCount).map { v.getChildAt(it) as TextView }.first { it.text == text } } }
        assertTrue("a picked label looks unlike the others", label("50元以下").currentTextColor != label("50-100元").currentTextColor)
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("upper") == "50" }
        val search = LifeScreens.lastSearch(server)!!
        // The price band sends filterType 1 with lower 0 and upper 50, and keeps the sortType 8
        // chosen earlier.
        assertEquals(listOf("1", "0", "8"), listOf(search.param("filterType"), search.param("lower"), search.param("sortType")))
        Screens.settle(2000) { LifeScreens.shownShops(life).size == 4 }
        assertEquals(
            listOf("东北烧烤(中关村店)", "炭火烤肉(国贸店)", "甜品研究所(中关村店)", "新疆红柳烤肉(五道口店)"),
            LifeScreens.shownShops(life)
        )
    }
}
