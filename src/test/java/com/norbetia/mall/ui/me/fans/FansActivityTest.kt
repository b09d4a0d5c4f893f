package com.norbetia.mall.ui.me.fans

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J52: the user's fans counted and listed on the all / ordinary / VIP tabs. */
@RunWith(RobolectricTestRunner::class)
class FansActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        Screens.freshInstall()
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }

    /** The names a tab's list shows, top down. */
    private fun names(page: FansFragment): List<String> {
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rvFans)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvNickname)?.text?.toString() }
    }

    @Test
    fun eachTabListsItsFans() {
        // What the Mine tab stored for u1, a VIP of the app's own rank.
        SpUtil.encode("vipStatus", true)
        SpUtil.encode("isLastYouZanVip", false)
        val intent = Intent().setClassName("com.norbetia.mall", FansActivity::class.java.name)
            .putExtra("sourcePage", "C").putExtra("sourceId", "C-i")
        val activity = Screens.launch(intent).get() as FansActivity
        val pages = activity.fragmentList.map { it as FansFragment }
        Screens.settle(5000) { pages.all { it.view != null && names(it).isNotEmpty() } }

        assertEquals("4", activity.findViewById<TextView>(R.id.tvTotalFans).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tvCommonFans).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tvVipFans).text.toString())
        assertEquals("VIP 粉丝", activity.findViewById<TextView>(R.id.tvVipText).text.toString())
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("全部粉丝", "普通粉丝", "会员粉丝"), (0 until 3).map { pager.adapter!!.getPageTitle(it).toString() })

        // Newest first; the ordinary and VIP tabs split them.
        assertEquals(listOf("赵乐", "王一一", "陈可可", "周一禾"), names(pages[0]))
        assertEquals(listOf("王一一", "周一禾"), names(pages[1]))
        assertEquals(listOf("赵乐", "陈可可"), names(pages[2]))
        assertEquals("138****0006", pages[1].requireView().findViewById<RecyclerView>(R.id.rvFans).getChildAt(0)
            .findViewById<TextView>(R.id.tvContact).text.toString())
    }
}
