/*
 * Drives the main screen's bottom navigation bar under different appConfig flags and review
 * settings. It checks tab titles, the ViewPager page each tap selects, the fine-location request,
 * the guide dialog on Mine, the login gate and the review sort tab. openMain writes its flags into
 * the seeded appConfig and into every version entry before running the splash, so every test must
 * call it before reading the screen. bar and titles then read the MyEasyNavigationBar of the
 * activity it returns.
 */
package com.norbetia.mall.ui

import android.Manifest
import android.app.Activity
import android.widget.TextView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.navigation.TabSortFragment
import com.norbetia.mall.widget.MyEasyNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.MallServer
import stub.server.seedList
import stub.server.seedObject

/** The main screen's tabs in normal mode (with Youzan or local life switched off) and in review mode (its sort tab). */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }
    }

    /**
     * review defaults to false, so only tests that pass true get the review tabs, where sort and
     * cart take the places of local life or preferred and privilege.
     */
    private fun openMain(youZan: Boolean, life: Boolean, review: Boolean = false): Activity {
        server.seedObject("appConfig").addProperty("youZanPreferredIsOpen", youZan)
        server.seedObject("appConfig").addProperty("isOpenMeiGroupLocalLife", life)
        // Every launch here uses jump status 2. The Youzan test sees the guide on Mine with this
        // value and userIsFollowWechat stored as false.
        server.seedObject("appConfig").addProperty("weChatPublicFollowTipsMyJumpStatus", 2)
        // Every version entry gets the same isReviewVersion, whatever app it describes.
        server.seedList("versions").forEach { it.asJsonObject.addProperty("isReviewVersion", review) }
        val main = Screens.launch(Screens.runSplash()!!).get()
        Screens.settle(500)
        return main
    }

    private fun bar(main: Activity) = main.findViewById<MyEasyNavigationBar>(R.id.navigationBar)

    /**
     * Each tab must be a LinearLayout whose second child is its title TextView; a tab built any
     * other way fails the casts.
     */
    private fun titles(main: Activity) =
        bar(main).tabList.map { ((it as LinearLayout).getChildAt(1) as TextView).text.toString() }

    /**
     * True only when the last permission request made by this activity included fine location. No
     * request at all gives false.
     */
    private fun locationAsked(main: Activity) =
        shadowOf(main).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true

    @Test
    fun localLifeWithoutYouzanOpensLifeAndAsksForLocation() {
        val main = openMain(youZan = false, life = true)
        assertEquals(
            listOf(main.getString(R.string.home), main.getString(R.string.local_life), main.getString(R.string.privilege), main.getString(R.string.str_mine)),
            titles(main)
        )

        // Tapping the local-life tab both switches the ViewPager to page 1 and asks for location.
        bar(main).tabList[1].performClick()
        Screens.settle(1000)

        assertEquals(1, bar(main).viewPager.currentItem)
        assertTrue(locationAsked(main))
    }

    @Test
    fun youzanWithoutLocalLifeLeavesPrivilegeAloneAndShowsTheGuideOnMine() {
        SpUtil.encode("userIsFollowWechat", false)
        val main = openMain(youZan = true, life = false)
        assertEquals(main.getString(R.string.preferred), titles(main)[1])

        // With local life off, index 2 is privilege. Selecting it must switch pages without any
        // location request.
        bar(main).tabList[2].performClick()
        Screens.settle(500)
        assertFalse(locationAsked(main))
        assertEquals(2, bar(main).viewPager.currentItem)

        // The Mine tab opens a dialog whose view contains R.id.image. The assertion only checks
        // that such a view is present.
        bar(main).tabList[3].performClick()
        Screens.settle(500)
        assertTrue(Screens.showingDialog()?.window?.decorView?.findViewById<android.view.View>(R.id.image) != null)
    }

    @Test
    fun reviewModeShowsTheShopTabsAndGatesTheCart() {
        val main = openMain(youZan = true, life = true, review = true)
        assertEquals(
            listOf(main.getString(R.string.home), main.getString(R.string.sort), main.getString(R.string.shop_car), main.getString(R.string.str_mine)),
            titles(main)
        )

        // setUp stores no token, so tapping the cart tab starts LoginActivity instead of showing
        // the cart.
        bar(main).tabList[2].performClick()

        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(main)!!.component!!.className)
    }

    @Test
    fun reviewModeSortTabListsACategorysGoodsInTheChosenOrder() {
        val main = openMain(youZan = false, life = false, review = true) as FragmentActivity
        bar(main).tabList[1].performClick()
        // requireView fails unless the first TabSortFragment in the fragment manager already has
        // its view after the tap.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabSortFragment>().first().requireView()
        assertEquals("分类", tab.findViewById<TextView>(R.id.tv_title).text.toString())
        val goods = tab.findViewById<RecyclerView>(R.id.rvSortDetail)
        // The goods list fills asynchronously. The wait ends once HomeAdapter holds any item, or
        // when 3000 ms have passed.
        Screens.settle(3000) { names(goods).isNotEmpty() }
        // laidOut gives the category list child views, so getChildAt(0..4) can be read.
        val sorts = Screens.laidOut(tab.findViewById(R.id.rvSort))
        assertEquals(listOf("女装", "数码", "美食", "家居", "美妆"), (0..4).map { sorts.getChildAt(it).findViewById<TextView>(R.id.tvSortName).text.toString() })
        assertEquals(listOf("羊毛混纺大衣", "高腰阔腿牛仔裤", "针织开衫", "加厚羽绒服", "法式衬衫"), names(goods))

        // Picking the second category reloads the goods. The next wait ends when the first name
        // changes to that category's first item.
        sorts.getChildAt(1).performClick()
        Screens.settle(3000) { names(goods).firstOrNull() == "无线降噪耳机" }
        // tvSales reorders the same category. The last product request must carry searchId c2,
        // sortType 2 and asc false.
        tab.findViewById<TextView>(R.id.tvSales).performClick()
        Screens.settle(3000) { names(goods).firstOrNull() == "机械键盘" }
        assertEquals(listOf("机械键盘", "智能手环", "蓝牙音箱", "快充移动电源", "无线降噪耳机"), names(goods))
        // Only requests whose path ends with /app/product/ are considered, and the latest one is
        // the sales-order reload.
        val last = server.requests().last { it.path.endsWith("/app/product/") }
        assertEquals(listOf("c2", "2", "false"), listOf(last.param("searchId"), last.param("sortType"), last.param("asc")))
    }

    /**
     * Names come from the adapter's data, not from the visible rows, so items outside the screen
     * are included.
     */
    private fun names(list: RecyclerView) = (list.adapter as HomeAdapter).data.map { it.name }
}
