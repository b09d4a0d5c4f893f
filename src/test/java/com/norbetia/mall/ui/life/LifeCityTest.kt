/*
 * Checks how the Life tab handles its city: the fallback city when no location fix arrives, what
 * picking a city resets and reloads, and a fix that follows a failed one. Each test resets the
 * shared server and opens the tab through LifeScreens. It drives the tab by clicks or by calling
 * the location listener directly. Screens.settle then waits until the last shop search carries the
 * expected parameter.
 */
package com.norbetia.mall.ui.life

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.widget.MyEasyNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.MallServer

/** Without a location fix the Life tab shows the fallback city; picking another city resets the filters and reloads; a later fix lists the located city on the same tabs. */
@RunWith(RobolectricTestRunner::class)
class LifeCityTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        // The server is shared by all test classes, so its seeds and recorded requests are reset
        // before every test.
        server = Screens.server
        server.reset()
    }

    @Test
    fun pickingACityResetsTheFiltersAndReloads() {
        val life = LifeScreens.openLifeTab(server)
        val view = life.requireView()
        // With no location fix, the tab shows the fallback city and that city's shops.
        assertEquals("北京城区", view.findViewById<TextView>(R.id.tvLocationCity).text.toString())
        assertEquals("老北京铜锅涮肉(五道口店)", LifeScreens.shownShops(life).first())

        // A sort is chosen first, so the city change below can be seen to clear it.
        view.findViewById<View>(R.id.sortLayout).performClick()
        Screens.settle(500)
        LifeScreens.pickMenuItem(life.lifeSortDialog!!, "好评优先")
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("sortType") == "15" }
        assertEquals("好评优先", view.findViewById<TextView>(R.id.tvSort).text.toString())

        view.findViewById<View>(R.id.tvLocationCity).performClick()
        Screens.settle(500)
        // The picker is found by its tag. requireView fails if it has not been created yet, hence
        // the settle above.
        val picker = life.requireActivity().supportFragmentManager.findFragmentByTag("CityPicker") as DialogFragment
        LifeScreens.clickText(picker.requireView(), "上海城区")
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("cityId") == "310100" }

        // The picked city's id is stored, and the sort and area labels go back to their defaults.
        assertEquals("310100", SpUtil.decodeString("cityId"))
        assertEquals("上海城区", view.findViewById<TextView>(R.id.tvLocationCity).text.toString())
        assertEquals("智能排序", view.findViewById<TextView>(R.id.tvSort).text.toString())
        assertEquals("热门商圈", view.findViewById<TextView>(R.id.tvNearby).text.toString())
        // The latest search sends no sortType at all, rather than the one picked before.
        assertNull(LifeScreens.lastSearch(server)!!.param("sortType"))
        Screens.settle(2000) { LifeScreens.shownShops(life).firstOrNull() == "甜品研究所(徐家汇店)" }
        assertEquals(listOf("甜品研究所(徐家汇店)"), LifeScreens.shownShops(life))
    }

    @Test
    fun aFixAfterAFailedOneListsTheLocatedCityOnItsOwnTabs() {
        // Location permission is granted before the tab opens, so the tab starts locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val life = LifeScreens.openLifeTab(server)
        // The location SDK, which finds nothing here, is stopped; its listener is then told of a failure and of a fix in Shanghai.
        LocationUtils.getInstance().stopLocalService()
        // The listener is a private field of the LocationUtils singleton. It is read by reflection
        // so the test can call its callbacks itself.
        val listener = LocationUtils::class.java.getDeclaredField("listener").apply { isAccessible = true }
            .get(LocationUtils.getInstance()) as LocationUtils.LocationListener
        listener.onFail()
        Screens.settle(3000) { LifeScreens.shownShops(life).isNotEmpty() }
        // The page count after the failure is kept, to show that the fix adds no tabs.
        val tabs = life.fragmentList.size
        // The located city name is stored before onSuccess, so it is already in place when the
        // callback runs.
        SpUtil.encode("cityNameFromLocation", "上海城区")
        listener.onSuccess("上海城区")
        Screens.settle(3000) { LifeScreens.lastSearch(server)?.param("cityId") == "310100" }
        Screens.settle(2000) { LifeScreens.shownShops(life).firstOrNull() == "甜品研究所(徐家汇店)" }

        // The page and sort-title counts are unchanged: the fix reloads the shops on the existing
        // tabs.
        assertEquals(tabs, life.fragmentList.size)
        assertEquals(tabs, life.sortTextList.size)
        assertEquals(listOf("甜品研究所(徐家汇店)"), LifeScreens.shownShops(life))
    }
}
