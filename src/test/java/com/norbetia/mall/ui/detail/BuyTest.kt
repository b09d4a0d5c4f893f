package com.norbetia.mall.ui.detail

import android.content.Intent
import android.view.View
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.search.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Buying from the detail hands off to the partner app, or asks for the partner authorisation first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class BuyTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
        AlibcTradeSDK.calls.clear()
    }

    @After
    fun tearDown() {
        AlibcTradeSDK.calls.clear()
    }

    /**
     * The token is stored between the home tap and opening the detail, so the detail's requests go
     * out as this user.
     */
    private fun detailOf(name: String, token: String): DetailActivity {
        val intent = tapHomeGoods(name)
        SpUtil.encode("token", "bearer $token")
        return openDetail(intent)
    }

    private fun buy(detail: DetailActivity): Intent? {
        detail.findViewById<View>(R.id.tvToBuy).performClick()
        var next: Intent? = null
        // Polls until an activity start is seen. Null means none was seen before waitFor gave up.
        waitFor { next = Screens.nextStarted(detail); next != null }
        return next
    }

    /** u1 has authorised PDD: the goods' promotion link (with the invite code) opens; PDD is not installed, so in the browser. */
    @Test
    fun authorisedBuyOpensThePromotionLink() {
        val next = buy(detailOf("针织开衫", "seed-token-u1"))!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://union.example/item/g03?rid=800001", next.dataString)
        // The promotion link is asked for by the goods' sign.
        assertEquals("sign-g03", Screens.server.requests().last { it.path.endsWith("/app/product/pdd/url") }.param("goodsSign"))
    }

    /** u2 has no Taobao channel filing: the authorisation dialog, whose button starts the Baichuan login. */
    @Test
    fun taobaoWithoutFilingAsksForAuthorisation() {
        val detail = detailOf("法式衬衫", "seed-token-u2")
        // Without the Taobao app the user is only told to install it.
        detail.findViewById<View>(R.id.tvToBuy).performClick()
        LoginJobs.awaitToast("请先安装完淘宝客户端再继续操作")
        // Without the Taobao app, no filing status is even asked for.
        assertTrue(Screens.server.requests().none { it.path.endsWith("/authorized_filing_status") })

        // Once the package counts as installed, the same tap goes on to the filing check.
        installApp("com.taobao.taobao")
        detail.findViewById<View>(R.id.tvToBuy).performClick()
        waitFor { Screens.showingDialog()?.findViewById<View>(R.id.btnLibey) != null }
        val dialog = Screens.showingDialog()!!
        assertTrue(Screens.server.requests().any { it.path.endsWith("/app/tao_bao/authorized_filing_status") && it.authorization == "bearer seed-token-u2" })
        assertEquals("去淘宝授权", dialog.findViewById<android.widget.TextView>(R.id.btnLibey).text.toString())
        dialog.findViewById<View>(R.id.btnLibey).performClick()
        Screens.settle(300)
        // The dialog's button makes exactly one SDK call, showLogin, and closes the dialog.
        assertEquals(listOf("showLogin"), AlibcTradeSDK.calls)
        assertTrue(!dialog.isShowing)
    }

    /** u2 has not authorised PDD: buying opens the PDD authorisation page made for the user. */
    @Test
    fun pddWithoutAuthorisationOpensTheAuthPage() {
        val next = buy(detailOf("针织开衫", "seed-token-u2"))!!
        // The authorisation page's state names the user u2, and no promotion link is requested.
        assertEquals("https://mobile.pdd.example/auth?state=u2", next.dataString)
        assertTrue(Screens.server.requests().none { it.path.endsWith("/app/product/pdd/url") })
    }
}
