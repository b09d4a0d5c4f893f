package com.norbetia.mall.ui.life

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer

/** J38: the Life tab's search field opens the shop search; a keyword lists the matching shops of the current category. */
@RunWith(RobolectricTestRunner::class)
class LifeSearchTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
    }

    @Test
    fun keywordListsMatchingShopsAndIsRemembered() {
        val life = LifeScreens.openLifeTab(server)
        life.requireView().findViewById<View>(R.id.searchLayout).performClick()
        val intent = Screens.nextStarted(life.requireActivity())!!
        assertEquals(LifeSearchActivity::class.java.name, intent.component!!.className)

        val search = Screens.launch(intent).get() as LifeSearchActivity
        Screens.settle(3000) { search.fragmentList.isNotEmpty() }
        search.findViewById<EditText>(R.id.etSearch).setText("火锅")
        search.findViewById<View>(R.id.tvSearch).performClick()
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("keyWords") == "火锅" }
        assertEquals("226", LifeScreens.lastSearch(server)!!.param("categoryId"))

        val list = search.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.rvMtLife)
        Screens.settle(2000) { LifeScreens.shopTitles(list).isNotEmpty() }
        assertEquals(listOf("川味麻辣火锅(王府井店)", "潮汕牛肉火锅(国贸店)"), LifeScreens.shopTitles(list))
        assertEquals("[\"火锅\"]", SpUtil.decodeString("lifeSearchList"))
    }
}
