package com.norbetia.mall.ui.me.fans

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import com.norbetia.mall.ui.search.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.seedList

/** The user's fans counted and listed on the all / ordinary / VIP tabs, paged on scrolling and refreshed by a pull. */
@RunWith(RobolectricTestRunner::class)
class FansActivityTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /** The names a tab's list shows, top down. */
    private fun names(page: FansFragment): List<String> {
        // The list is laid out first, so its attached children are the rows on screen.
        val rv = Screens.laidOut(page.requireView().findViewById(R.id.rvFans))
        // Rows without a tvNickname are skipped.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvNickname)?.text?.toString() }
    }

    @Test
    fun eachTabListsItsFans() {
        // u1, a VIP of the app's own rank, taps 我的粉丝 in the Mine tab's grid.
        val main = openMine()
        val grid = mineFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.rvMineCenter)
        Screens.laidOut(grid)
        // The first entry of the Mine center grid is 我的粉丝.
        grid.getChildAt(0).performClick()
        val activity = Screens.launch(Screens.nextStarted(main)!!).get() as FansActivity
        val pages = activity.fragmentList.map { it as FansFragment }
        // All three tabs must have views and rows before their counts and names are read.
        Screens.settle(5000) { pages.all { it.view != null && names(it).isNotEmpty() } }

        // The total 4 is 2 ordinary plus 2 VIP fans.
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
        // The phone number is shown masked.
        assertEquals("138****0006", pages[1].requireView().findViewById<RecyclerView>(R.id.rvFans).getChildAt(0)
            .findViewById<TextView>(R.id.tvContact).text.toString())
        // Each fan's name sits beside the picture, over the phone and date.
        val fan = pages[0].requireView().findViewById<RecyclerView>(R.id.rvFans).getChildAt(0)
        assertTrue(Screens.beside(fan.findViewById(R.id.imgHead), fan.findViewById(R.id.tvNickname)))
        assertTrue(Screens.above(fan.findViewById(R.id.tvNickname), fan.findViewById(R.id.tvContact)))
    }

    @Test
    fun theEleventhFanComesOnScrollingAndAPullAsksTheFirstPageAgain() {
        val main = openMine()
        // Seven more ordinary fans of u1, older than the seeded four: eleven in all.
        val users = Screens.server.seedList("users")
        val u2 = users.map { it.asJsonObject }.first { it.get("id").asString == "u2" }
        for (i in 1..7) users.add(u2.deepCopy().apply {
            addProperty("id", "uf$i"); addProperty("name", "粉丝$i"); addProperty("mobile", "1380000010$i")
            // The dates run from day 19 down to 13, all older than the seeded fans, so 粉丝7 is the
            // oldest. The token is removed so seed-token-u2 belongs only to u2.
            addProperty("inviteCode", "80010$i"); remove("token"); addProperty("createTime", "2025-05-${20 - i} 09:00:00")
        })
        val grid = mineFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.rvMineCenter)
        Screens.laidOut(grid)
        grid.getChildAt(0).performClick()
        val activity = Screens.launch(Screens.nextStarted(main)!!).get() as FansActivity
        val all = activity.fragmentList[0] as FansFragment
        val rv = { all.requireView().findViewById<RecyclerView>(R.id.rvFans) }
        val fans = { all.fanAdapter.data.map { it.name } }
        // The first page holds 10 fans.
        assertTrue(waitFor { all.view != null && fans().size == 10 })
        // Only requests without isVip come from the 全部粉丝 tab; the other two tabs send it.
        val asked = { Screens.server.requests().filter { it.path == "/app/users/fans" && it.param("isVip") == null } }

        // Scrolling to the end of 全部粉丝 asks page 2 and lists the eleventh, the oldest.
        rv().scrollToPosition(rv().adapter!!.itemCount - 1)
        assertTrue(waitFor { fans().size == 11 })
        assertEquals("2", asked().last().param("pageNumber"))
        // Index 10 is the eleventh row.
        assertEquals("粉丝7", names(all)[10])

        // A pull asks page 1 again, which replaces the list.
        val before = asked().size
        all.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // Exactly 10 after the pull shows page 1 replaced the list: an append would give 21.
        assertTrue(waitFor { asked().size > before && fans().size == 10 })
        assertEquals("1", asked().last().param("pageNumber"))
        // 粉丝1, dated day 19, is the newest of the added fans, so it follows the four seeded ones.
        assertEquals(listOf("赵乐", "王一一", "陈可可", "周一禾", "粉丝1"), names(all).take(5))
    }
}
