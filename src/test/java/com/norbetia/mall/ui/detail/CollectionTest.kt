/*
 * Drives the favourites flow against the stub server. It favourites a goods from its detail screen
 * and checks the request the app sent. It then opens the favourites screen and deletes the newest
 * row in manage mode. The expected rows, four with the new goods first and then three, depend on
 * the state that `Screens.freshInstall` leaves before each test. The last check reads the user's
 * record on the server, so the deletion is proven there as well as in the list.
 */
package com.norbetia.mall.ui.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.me.CollectionActivity
import com.norbetia.mall.ui.me.adapter.ShopCarAdapter
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A goods favourited from its detail shows first in the favourites, where it is picked and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CollectionTest {

    /**
     * Runs before each test, so the seeded favourites and the request log start the same every
     * time.
     */
    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /**
     * Maps each row to its product name, so row order can be compared as plain strings.
     */
    private fun names(adapter: ShopCarAdapter) = adapter.data.map { it.productSearchList.name }

    @Test
    fun favouriteAddedListedAndDeleted() {
        val detail = openDetail(tapHomeGoods("法式衬衫"))
        detail.findViewById<View>(R.id.tvCollect).performClick()
        LoginJobs.awaitToast("收藏成功")
        // Takes the newest matching POST. `trimEnd('/')` lets the path match with or without a
        // trailing slash.
        val posted = Screens.server.requests().last { it.method == "POST" && it.path.trimEnd('/').endsWith("/app/goods_collection") }
        assertEquals(listOf("g05", "3", "https://union.example/item/g05"),
            listOf(posted.param("goodsId"), posted.param("source"), posted.param("jumpIdentification")))

        // Mine → 我的收藏 opens the favourites by class name.
        val intent = Intent().setClassName("com.norbetia.mall", CollectionActivity::class.java.name)
        // `setup()` takes the screen through create, start and resume, so it starts loading its
        // list.
        val screen = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        val adapter = screen.findViewById<RecyclerView>(R.id.rvShopCar).adapter as ShopCarAdapter
        waitFor { adapter.data.size == 4 }
        assertEquals(listOf("法式衬衫", "快充移动电源", "高腰阔腿牛仔裤", "已下架的羊绒围巾"), names(adapter))

        // Manage, pick the new one, delete, confirm.
        screen.findViewById<View>(R.id.tv_option).performClick()
        // Calls the adapter's click listener directly at position 0 to pick the first row. This
        // relies on `tv_option` having switched the screen to manage mode first.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, screen.findViewById(R.id.rvShopCar), 0)
        screen.findViewById<View>(R.id.tvDelete).performClick()
        // Runs the main looper's pending work, so the confirm dialog is showing before
        // `showingDialog()` looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        Screens.showingDialog()!!.findViewById<View>(R.id.confirm).performClick()
        waitFor { adapter.data.size == 3 }
        assertEquals(listOf("快充移动电源", "高腰阔腿牛仔裤", "已下架的羊绒围巾"), names(adapter))
        assertTrue(Screens.server.requests().any { it.method == "DELETE" && it.path.endsWith("/goods_collection/goods_collection") })
        // Only three favourites are left on the server for u1.
        assertEquals(3, Screens.server.user("u1").getAsJsonArray("favourites").size())
    }
}
