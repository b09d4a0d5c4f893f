package com.norbetia.mall.ui.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.adapter.CollageAndDiscountAdapter
import com.norbetia.mall.ui.search.waitFor
import com.dravevel.mvvm.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.seedList

/** J30: the flash-sale card's "more" opens the flash-sale list, which pages on scrolling to its end. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeFlashSaleTest {

    @Test
    fun flashSaleListLoadsTheNextPage() {
        Screens.server.reset()
        val goods = Screens.server.seedList("goods")
        val sample = goods.map { it.asJsonObject }.first { it.get("id").asString == "y01" }
        for (i in 1..8) goods.add(sample.deepCopy().apply { addProperty("id", "yx$i"); addProperty("name", "秒杀$i"); addProperty("sort", 200 + i) })
        SpUtil.encode("youzanLimitDiscountIsOpen", true)
        val main = openHome(reset = false)
        val more = homePages(main)[0].requireView().findViewById<View>(R.id.tvToSaleList)
        assertTrue(waitFor { Screens.server.requests().any { it.path == "/app/you_zan_activity/limit_discount_product/ld1" } })
        Screens.settle(500)
        more.performClick()
        val sale = Screens.launch(Screens.nextStarted(main)!!).get() as FragmentActivity
        val list = { sale.supportFragmentManager.fragments.first { it is CollageAndDiscountFragment }.requireView().findViewById<RecyclerView>(R.id.rvGoodList) }
        assertTrue(waitFor { (list().adapter as CollageAndDiscountAdapter).data.size == 10 })

        list().scrollToPosition(list().adapter!!.itemCount - 1)
        assertTrue(waitFor { (list().adapter as CollageAndDiscountAdapter).data.size == 12 })
        val pages = Screens.server.requests().filter { it.path == "/app/you_zan_activity/limit_discount_product/ld1" }
        assertEquals("2", pages.last().param("pageNumber"))
    }
}
