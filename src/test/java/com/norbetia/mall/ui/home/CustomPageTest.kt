/*
 * Opens `CustomActiveActivity` directly with page id cp2 and category a2, after a guest home
 * screen has been opened. One test waits for the page's five goods and checks their ids, in order.
 * It also checks that the request went to the path carrying the page id. The other test waits for
 * the same list, pauses, and checks that the banner is still visible.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A custom activity page, opened the way the jumpType 17 dispatch opens it, lists the page's goods. */
@RunWith(RobolectricTestRunner::class)
class CustomPageTest {

    @Test
    fun customPageShowsItsGoods() {
        openHome(loggedIn = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomActiveActivity::class.java)
            .putExtra("id", "cp2").putExtra("categoryId", "a2")
        val page = Screens.launch(intent).get()
        // The item type is not needed here, so the adapter is cast with star projections and its
        // items to `Detail` below.
        val adapter = (page as CustomActiveActivity).mBinding.rvGoodList.adapter as BaseQuickAdapter<*, *>
        // `waitFor` returns whether the condition came true, so the test fails if five goods never
        // load.
        assertTrue(waitFor { adapter.data.size == 5 })
        assertEquals(listOf("g11", "g12", "g13", "g14", "g15"), adapter.data.map { (it as Detail).id })
        // The exact path includes the page id from the intent's extras.
        assertTrue(Screens.server.requests().any { it.path == "/app/custom_page/goods/cp2" })
    }

    @Test
    fun lonePlainBannerStaysWhenNoAdFills() {
        openHome(loggedIn = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomActiveActivity::class.java)
            .putExtra("id", "cp2").putExtra("categoryId", "a2")
        val page = Screens.launch(intent).get() as CustomActiveActivity
        assertTrue(waitFor { (page.mBinding.rvGoodList.adapter as BaseQuickAdapter<*, *>).data.size == 5 })
        // Gives any ad load time to finish before the banner's visibility is read.
        Screens.settle(500)
        // cp2's one banner entry is a plain picture, not the ad slot: it stays when no ad fills.
        assertEquals(View.VISIBLE, page.mBinding.banner.visibility)
    }
}
