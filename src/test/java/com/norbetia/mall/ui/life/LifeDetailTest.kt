/*
 * Checks the shop detail reached from the Life list: the intent the first row starts, the detail's
 * title, and its coupons with the logged-in user's rebate. It also checks that the buy button
 * starts WebActivity and that a shop without deals hides its coupon area. Robolectric only records
 * the started intent, so each test launches the detail activity itself from that intent.
 */
package com.norbetia.mall.ui.life

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.google.gson.JsonArray
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer
import stub.server.seedList

/** A shop tapped in the Life list opens its detail with its coupons and their rebates; a coupon opens its page in WebActivity. */
@RunWith(RobolectricTestRunner::class)
class LifeDetailTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        // The token and registerSuccess make the app act as logged-in user u1, whose rank sets the
        // rebate checked below.
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }

    @Test
    fun shopDetailListsItsCouponsAndACouponOpensItsPage() {
        val life = LifeScreens.openLifeTab(server)
        // Child 0 of the list is the first shop row, shop 101.
        LifeScreens.list(life).getChildAt(0).performClick()
        val intent = Screens.nextStarted(life.requireActivity())!!
        assertEquals(LifeDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra("id", 0))

        val detail = Screens.launch(intent).get()
        // The title lookup is nullable because the view may not exist until the layout is
        // inflated.
        Screens.settle(3000) { detail.findViewById<TextView?>(R.id.tvTitle)?.text?.isNotEmpty() == true }
        assertEquals("老北京铜锅涮肉(五道口店)", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The detail asked the server for shop 101, not only the list's copy of it.
        assertEquals("101", server.requests().last { it.path.endsWith("shop_details") }.param("shopId"))

        val coupons = detail.findViewById<RecyclerView>(R.id.rvDetailCoupon)
        Screens.settle(500) { coupons.childCount > 0 }
        assertEquals("298元代金券", coupons.getChildAt(0).findViewById<TextView>(R.id.tvCouponTitle).text.toString())
        // u1's rank gets 0.5 of the coupon's 14.84 commission
        assertEquals("返￥7.42", coupons.getChildAt(0).findViewById<TextView>(R.id.imgCouponPrice).text.toString())
        coupons.getChildAt(0).findViewById<TextView>(R.id.tvBuy).performClick()

        val web = Screens.nextStarted(detail)!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // Only the start of the url is compared, so any query the app appends is allowed.
        assertEquals(true, web.getStringExtra("url")!!.startsWith("https://h5.meituan.example/deal/101_1"))
    }

    @Test
    fun shopWithoutDealsStillShowsItsDetail() {
        val life = LifeScreens.openLifeTab(server)
        LifeScreens.list(life).getChildAt(0).performClick()
        // The shop's deals are gone by the time its detail is asked for.
        server.seedList("shops").map { it.asJsonObject }.first { it.get("shopId").asString == "101" }.add("deals", JsonArray())

        val detail = Screens.launch(Screens.nextStarted(life.requireActivity())!!).get()
        Screens.settle(3000) { detail.findViewById<TextView?>(R.id.tvTitle)?.text?.isNotEmpty() == true }
        assertEquals("老北京铜锅涮肉(五道口店)", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The title still shows while the coupon area is GONE.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.couponLayout).visibility)
    }
}
