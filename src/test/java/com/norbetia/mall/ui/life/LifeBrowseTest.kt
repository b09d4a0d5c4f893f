package com.norbetia.mall.ui.life

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.widget.MyEasyNavigationBar
import com.norbetia.mall.widget.MyTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer
import stub.server.seedList

/** The Life tab lists the first category's shops ten at a time with each deal's rebate, pages on scrolling, and each tapped tab lists its own; the rebates follow the rate the user has; a tile without a jump type opens nothing. */
@RunWith(RobolectricTestRunner::class)
class LifeBrowseTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        Screens.freshInstall()
        server = Screens.server
        server.reset()
    }

    @Test
    fun categoryTabsListTheirShopsPageByPage() {
        val life = LifeScreens.openLifeTab(server)
        assertEquals(10, LifeScreens.shownShops(life).size)
        // The rate comes with a request of its own: the rows already shown are drawn again when it comes
        Screens.settle(3000) { SpUtil.decodeFloat("lifeProfit") == 0.3f }
        Screens.settle(300)
        // The first shop's deals earn 11.18 and 14.84; a guest gets an ordinary member's 0.3 of them
        assertEquals(listOf("返￥3.35", "返￥4.45"), firstShopsRebates(life))

        // A VIP member (0.5) logs in and comes back to the tab: the rows shown take the new rate
        SpUtil.encode("token", "bearer seed-token-u1")
        val bar = life.requireActivity().findViewById<MyEasyNavigationBar>(R.id.navigationBar)
        bar.tabList[0].performClick()
        bar.tabList[1].performClick()
        Screens.settle(3000) { SpUtil.decodeFloat("lifeProfit") == 0.5f }
        Screens.settle(300)
        assertEquals(listOf("返￥5.59", "返￥7.42"), firstShopsRebates(life))

        val rv = LifeScreens.list(life)
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        Screens.settle(5000) { LifeScreens.shownShops(life).size > 10 }
        assertEquals("2", LifeScreens.lastSearch(server)!!.param("pageNumber"))
        assertEquals(12, LifeScreens.shownShops(life).size)
        assertEquals("法式甜品屋(三里屯店)", LifeScreens.shownShops(life).last())

        val tabs = life.requireView().findViewById<MyTabLayout>(R.id.sortTabLayout)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("categoryId") == "227" }
        Screens.settle(2000) { LifeScreens.shownShops(life).isNotEmpty() }
        assertEquals(listOf("欢唱KTV(五道口店)", "星光影城(望京店)", "IMAX影城(五道口店)"), LifeScreens.shownShops(life))
    }

    @Test
    fun eachTappedTabListsItsOwnCategory() {
        val life = LifeScreens.openLifeTab(server)
        val tabs = life.requireView().findViewById<MyTabLayout>(R.id.sortTabLayout)
        // 美食 → 丽人 → 美食 → 丽人
        for (tab in listOf(0, 2, 0, 2)) {
            (tabs.getChildAt(0) as ViewGroup).getChildAt(tab).performClick()
            Screens.settle(2000)
        }
        assertEquals(2, life.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("造型工作室(中关村店)", "指尖美甲(三里屯店)"), LifeScreens.shownShops(life))
    }

    @Test
    fun anActivityTileWithoutAJumpTypeOpensNothing() {
        server.seedList("ads").map { it.asJsonObject }.filter { it.get("type").asString == "3" }.forEach { it.remove("jumpType") }
        val life = LifeScreens.openLifeTab(server)
        val tiles = life.mBinding.rvActive
        Screens.settle(3000) { tiles.childCount > 0 }
        // The tab's own location prompt is set aside first.
        while (Screens.nextStarted(life.requireActivity()) != null) Unit
        tiles.getChildAt(0).performClick()
        Screens.settle(500)
        assertNull(Screens.nextStarted(life.requireActivity()))
    }

    /** The rebates the first shop row shows for its deals. */
    private fun firstShopsRebates(life: LifeFragment): List<String> {
        val deals = LifeScreens.list(life).getChildAt(0).findViewById<RecyclerView>(R.id.rvLifeCoupon)
        return (0..1).map { deals.getChildAt(it).findViewById<TextView>(R.id.imgCouponPrice).text.toString() }
    }
}
