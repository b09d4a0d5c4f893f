package com.norbetia.mall.ui.me.fans

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J52: the user's fans counted and listed on the all / ordinary / VIP tabs. */
@RunWith(RobolectricTestRunner::class)
class FansActivityTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /** The names a tab's list shows, top down. */
    private fun names(page: FansFragment): List<String> {
        val rv = Screens.laidOut(page.requireView().findViewById(R.id.rvFans))
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvNickname)?.text?.toString() }
    }

    @Test
    fun eachTabListsItsFans() {
        // u1, a VIP of the app's own rank, taps 我的粉丝 in the Mine tab's grid.
        val main = openMine()
        val grid = mineFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.rvMineCenter)
        Screens.laidOut(grid)
        grid.getChildAt(0).performClick()
        val activity = Screens.launch(Screens.nextStarted(main)!!).get() as FansActivity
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
        // Each fan's name sits beside the picture, over the phone and date.
        val fan = pages[0].requireView().findViewById<RecyclerView>(R.id.rvFans).getChildAt(0)
        assertTrue(Screens.beside(fan.findViewById(R.id.imgHead), fan.findViewById(R.id.tvNickname)))
        assertTrue(Screens.above(fan.findViewById(R.id.tvNickname), fan.findViewById(R.id.tvContact)))
    }
}
