package com.norbetia.mall.ui.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP centre of a VIP and of an ordinary user, and the upgrade tasks with their progress. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /** The app started once (the launch screen stores the VIP settings), then the Mine tab of [token]'s user. */
    private fun mine(token: String): MainActivity {
        // mine() resets and switches the server itself, so a test can call it after setUp.
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        // The agreement is marked as read before the launch screen runs.
        SpUtil.encode("readAgreement", true)
        Screens.runSplash()
        return openMine(token)
    }

    /** Taps [id] on the Mine tab and opens the screen it starts. */
    private fun <T> open(main: MainActivity, id: Int): T {
        mineFragment(main)!!.requireView().findViewById<View>(id).performClick()
        @Suppress("UNCHECKED_CAST")
        return Screens.launch(Screens.nextStarted(main)!!).get() as T
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun vipCentreOfAVipRenewsThroughTheUpgradePage() {
        val main = mine("seed-token-u1")
        assertEquals(View.VISIBLE, mineFragment(main)!!.requireView().findViewById<View>(R.id.vipLayout).visibility)
        // The centre shows the earnings the Mine tab hands it: the user taps once they show there.
        Screens.settle(5000) { text(mineFragment(main)!!.requireView(), R.id.tvWithdrawal).isNotEmpty() }
        val vip = open<VipActivity>(main, R.id.vipLayout)
        val root = vip.window.decorView
        val benefits = vip.findViewById<RecyclerView>(R.id.rvPrerogative)
        // The fans, the three benefits and the earnings arrive separately; all of them are waited
        // for.
        Screens.settle(5000) { text(root, R.id.tvTotalFans) == "4" && benefits.adapter!!.itemCount == 3 && text(root, R.id.tvWithdrawal).isNotEmpty() }

        assertEquals("林小满", text(root, R.id.tvNickname))
        assertEquals("VIP会员有效期至：2027-06-30 23:59:59", text(root, R.id.tvTime))
        assertEquals("VIP 粉丝", text(root, R.id.tvVipText))
        // The total is common plus VIP fans: 4 = 2 + 2 here, and 1 = 1 + 0 for u2.
        assertEquals(listOf("4", "2", "2"), listOf(R.id.tvTotalFans, R.id.tvCommonFans, R.id.tvVipFans).map { text(root, it) })
        assertEquals("198.58", text(root, R.id.tvWithdrawal))
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.lvWelfare).visibility)

        // Renewing (recharge type 1) hands over to the H5 upgrade page with a mark the server made for u1.
        vip.findViewById<View>(R.id.lvVip).performClick()
        // The page opens only after h5_mark answers, and the extra settle lets that start happen.
        Screens.settle(3000) { server.requests().any { it.path.endsWith("/app/users/h5_mark") } }
        Screens.settle(500)
        val web = Screens.nextStarted(vip)!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The flag is quoted and ends in digits after mk-u1-. A failure prints the URL.
        assertTrue(web.getStringExtra("url")!!, web.getStringExtra("url")!!.matches(Regex("https://pages.example/member/upgrade\\?flag=\"mk-u1-\\d+\"")))
    }

    @Test
    fun vipCentreOfAnOrdinaryUserOffersNoRenewal() {
        val main = mine("seed-token-u2")
        val vip = open<VipActivity>(main, R.id.vipLayout)
        val root = vip.window.decorView
        Screens.settle(5000) { text(root, R.id.tvTotalFans) == "1" }
        assertEquals("周一禾", text(root, R.id.tvNickname))
        assertEquals(listOf("1", "1", "0"), listOf(R.id.tvTotalFans, R.id.tvCommonFans, R.id.tvVipFans).map { text(root, it) })
        // An ordinary user gets no renewal entry.
        assertEquals(View.GONE, vip.findViewById<View>(R.id.lvVip).visibility)
        // The welfare is for VIPs only: the server refuses it and the user reads why.
        assertTrue(Screens.settle(3000) { LoginJobs.toast() == "仅限VIP会员领取" })
    }

    @Test
    fun upgradeTasksShowTheUsersProgressAndUpgradeHandsOver() {
        val main = mine("seed-token-u2")
        val upgrade = open<UpgradeVipActivity>(main, R.id.btnVip)
        val root = upgrade.window.decorView
        Screens.settle(5000) { text(root, R.id.textTopProgress).isNotEmpty() }
        assertEquals("周一禾", text(root, R.id.tvNickname))
        // u2 bought for 80 of 1000 and earned 5 of 300 by sharing.
        assertEquals("8%", text(root, R.id.textTopProgress))
        assertEquals("1%", text(root, R.id.textBottomProgress))
        assertEquals("已完成80.0/1000.0元", text(root, R.id.tvBuyProgress2))
        assertEquals("已完成5.0/300.0元", text(root, R.id.tvExtensionProgress2))
        assertEquals(View.VISIBLE, upgrade.findViewById<View>(R.id.taskLayout).visibility)
        // The name on top, then each task: its label, its bar (filled 8%) and its figure together.
        val order = listOf(R.id.tvNickname, R.id.tvBuyProgress1, R.id.topProgress, R.id.tvBuyProgress2,
            R.id.tvExtensionProgress1, R.id.bottomProgress, R.id.tvExtensionProgress2).map { upgrade.findViewById<View>(it) }
        assertTrue(order.zipWithNext().all { (a, b) -> Screens.above(a, b) })
        // A bar filled 8% must be wider than zero and narrower than half of the full bar.
        assertTrue(upgrade.findViewById<View>(R.id.currentTopProgress).width in 1 until order[2].width / 2)

        upgrade.findViewById<View>(R.id.tvToUpgrade).performClick()
        Screens.settle(3000) { server.requests().any { it.path.endsWith("/app/users/h5_mark") } }
        Screens.settle(500)
        val web = Screens.nextStarted(upgrade)!!
        assertTrue(web.getStringExtra("url")!!.startsWith("https://pages.example/member/upgrade?flag=\"mk-u2-"))
        // Paying happens on that page; only the seed data makes a user VIP.
        assertFalse(server.user("u2")!!.get("isVip").asBoolean)
    }
}
