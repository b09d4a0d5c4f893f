/*
 * Runs the main screen in review mode as user u1, with a token stored and every version flagged
 * isReviewVersion, and works the cart tab at index 2. The tests wait for ShopCarAdapter to hold
 * the three saved goods, enter manage mode through tv_option, select all, delete and confirm the
 * dialog. The first checks that u1's favourites on the server are empty afterwards. The second
 * checks that pull-to-refresh on the emptied cart still sends a new GET for the saved goods.
 */
package com.norbetia.mall.ui.detail

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.me.adapter.ShopCarAdapter
import com.norbetia.mall.ui.navigation.ShopCarFragment
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.widget.MyEasyNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.seedList

/** Review mode: the cart tab lists the user's saved goods; all are picked and deleted. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
        Screens.server.reset()
        Screens.useServer(Screens.server)
        SpUtil.encode("readAgreement", true)
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
        // With no type-5 ad there is no launch image, so runSplash reaches the main screen without
        // a countdown.
        Screens.server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }
        Screens.server.seedList("versions").forEach { it.asJsonObject.addProperty("isReviewVersion", true) }
    }

    @Test
    fun cartTabListsAndDeletesSavedGoods() {
        val main = Screens.launch(Screens.runSplash()!!).get()
        Screens.settle(500)
        main.findViewById<MyEasyNavigationBar>(R.id.navigationBar).tabList[2].performClick()
        val list = main.findViewById<RecyclerView>(R.id.rvShopCar)
        val adapter = list.adapter as ShopCarAdapter
        // The cart loads asynchronously. Three entries are expected, including one whose goods are
        // off the shelf.
        waitFor { adapter.data.size == 3 }
        assertEquals(listOf("快充移动电源", "高腰阔腿牛仔裤", "已下架的羊绒围巾"), adapter.data.map { it.productSearchList.name })

        main.findViewById<View>(R.id.tv_option).performClick()
        main.findViewById<View>(R.id.tvAll).performClick()
        main.findViewById<View>(R.id.tvDelete).performClick()
        // Idling the main looper lets the confirm dialog be shown before Screens.showingDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()
        waitFor { adapter.data.isEmpty() }
        assertTrue(adapter.data.isEmpty())
        // The deletion must reach the server, not only the adapter: u1's favourites array ends
        // with size 0.
        assertEquals(0, Screens.server.user("u1").getAsJsonArray("favourites").size())
    }

    @Test
    fun emptiedCartCanStillBePulledToRefresh() {
        val main = Screens.launch(Screens.runSplash()!!).get()
        Screens.settle(500)
        main.findViewById<MyEasyNavigationBar>(R.id.navigationBar).tabList[2].performClick()
        // The fragment is fetched to reach its adapter and binding directly, because the pull is
        // started through mBinding.
        val cart = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<ShopCarFragment>().first()
        waitFor { cart.shopCarAdapter.data.size == 3 }
        // The title bar's 管理 enters manage mode; picking all and deleting empties the cart.
        cart.requireView().findViewById<View>(R.id.titleView).findViewById<View>(R.id.tv_option).performClick()
        main.findViewById<View>(R.id.tvAll).performClick()
        main.findViewById<View>(R.id.tvDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()
        waitFor { cart.shopCarAdapter.data.isEmpty() }

        // Leaving manage mode with the last item gone gives the pull back.
        val asked = { Screens.server.requests().count { it.method == "GET" && it.path.trimEnd('/').endsWith("/app/goods_collection") } }
        val before = asked()
        cart.mBinding.refreshLayout.autoRefresh()
        // waitFor's result is asserted, so a refresh that never sends a new request fails the test
        // rather than passing silently.
        assertTrue(waitFor { asked() > before })
    }
}
