package com.norbetia.mall.ui.detail

import com.norbetia.mall.R
import com.norbetia.mall.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A goods card of the home feed opens its detail with price, coupon and what the user earns by rank. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DetailActivityTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    @Test
    fun taobaoAndPddGoodsShowPriceCouponAndEarnings() {
        // 法式衬衫: Taobao, 356.68 (was 383.91), a 30 yuan coupon, commission 35.67; u1 is a VIP (buy 50 %, share 20 %).
        val taobao = openDetail(tapHomeGoods("法式衬衫"))
        // The price is split into its whole part and the dot with two decimals: 356.68 gives "356"
        // and ".68".
        assertEquals("356" to ".68", text(taobao, R.id.tvPriceFront) to text(taobao, R.id.tvPriceBehind))
        assertEquals("¥383.91", text(taobao, R.id.tvPriceDiscount))
        assertEquals("30元券", text(taobao, R.id.tvLabel))
        assertTrue(shown(taobao, R.id.couponsLayout))
        assertEquals("使用期限：2026-12-01 - 2026-12-31", text(taobao, R.id.tvTimeLimit))
        // 35.67 × 50 % = 17.835, shown rounded to 17.84.
        assertEquals("自购省¥17.84", text(taobao, R.id.tvToBuy))
        // 35.67 × 20 % = 7.134, shown as 7.13.
        assertEquals("分享赚¥7.13", text(taobao, R.id.tvToShare))
        // The top rank (70 %) would earn 24.97.
        assertEquals("升级会员可多赚24.97元", text(taobao, R.id.tvUpdateTip))
        // The earnings come from the server, asked with the commission and the platform code, "1"
        // for Taobao.
        val asked = Screens.server.requests().last { it.path.endsWith("/app/member_rank/profit_commission") }
        assertEquals("35.67" to "1", asked.param("commission") to asked.param("commissionPlatform"))

        // 针织开衫: PDD, 50.10, a 5 yuan coupon, commission 6.01, asked for as platform 6.
        val pdd = openDetail(tapHomeGoods("针织开衫"))
        assertEquals("50" to ".10", text(pdd, R.id.tvPriceFront) to text(pdd, R.id.tvPriceBehind))
        assertEquals("5元券", text(pdd, R.id.tvLabel))
        // 6.01 × 50 % = 3.005, shown as 3.01.
        assertEquals("自购省¥3.01", text(pdd, R.id.tvToBuy))
        // 6.01 × 20 % = 1.202, shown as "1.2" with the trailing zero dropped.
        assertEquals("分享赚¥1.2", text(pdd, R.id.tvToShare))
        assertEquals("6", Screens.server.requests().last { it.path.endsWith("/profit_commission") }.param("commissionPlatform"))
        assertFalse(text(pdd, R.id.tvSale).isEmpty())
    }

    @Test
    fun jdGoodsWhoseCouponNeedsMoreThanItsPriceShowNoCoupon() {
        // 高腰阔腿牛仔裤: JD, 74.60 before discount, its only coupon needs 150: the list price shows and no coupon.
        val jd = openDetail(tapHomeGoods("高腰阔腿牛仔裤"))
        // With the coupon unusable, the price shown is the list price and not a discounted one.
        assertEquals("74" to ".60", text(jd, R.id.tvPriceFront) to text(jd, R.id.tvPriceBehind))
        assertFalse(shown(jd, R.id.couponsLayout))
    }
}
