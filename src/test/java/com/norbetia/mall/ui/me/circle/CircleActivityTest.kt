package com.norbetia.mall.ui.me.circle

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.seedList
import java.net.URLDecoder

/** J57: the circle's category pages and the search over them. */
@RunWith(RobolectricTestRunner::class)
class CircleActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }

    @Test
    fun pagesPerCategoryAndKeywordSearch() {
        val activity = Robolectric.buildActivity(CircleActivity::class.java,
            Intent().setClassName("com.norbetia.mall", CircleActivity::class.java.name)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        Screens.settle(3000) { pager.adapter != null }
        assertEquals(listOf("每日爆款", "宣传素材"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        val circleQueries = { server.requests().filter { it.path.contains("share_moment/") || it.path.endsWith("share_moment") }.map { URLDecoder.decode(it.query.orEmpty(), "UTF-8") } }
        Screens.settle(3000) { circleQueries().isNotEmpty() }
        // The category labels sit above the posts, as tall as a label.
        val labels = activity.findViewById<View>(R.id.rvLabel)
        val posts = activity.findViewById<View>(R.id.refreshLayout)
        assertTrue(Screens.above(labels, posts) && labels.height < posts.height / 4)
        // The first page lists its first sub-category.
        assertTrue(circleQueries().first().contains("shareMomentCategoryId=s1"))

        activity.findViewById<EditText>(R.id.et_search).setText("羽绒服")
        activity.findViewById<View>(R.id.tv_search).performClick()
        Screens.settle(3000) { circleQueries().any { it.contains("keyword=羽绒服") } }
        assertEquals("羽绒服", activity.keyword)
        assertTrue(circleQueries().last().contains("keyword=羽绒服"))
    }

    @Test
    fun searchAfterScrollingStartsAtTheFirstPage() {
        // 女装 holds 13 posts here: a full first page and three more below it.
        val posts = server.seedList("circlePosts")
        val first = posts[0].asJsonObject
        for (i in 31..38) posts.add(first.deepCopy().apply { addProperty("id", "cm$i"); addProperty("createTime", "2026-11-0${i - 30} 08:30:00") })
        val activity = Robolectric.buildActivity(CircleActivity::class.java,
            Intent().setClassName("com.norbetia.mall", CircleActivity::class.java.name)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        Screens.settle(3000) { pager.adapter != null }
        val page = activity.supportFragmentManager.fragments.first { it is CircleFragment && it.arguments?.getInt("index") == 0 }
        // The list stands in the page once the skeleton shown while loading is gone.
        val list = { page.requireView().findViewById<RecyclerView>(R.id.rvCircle) }
        val shown = { list()?.let { (it.adapter as BaseQuickAdapter<*, *>).data.size } ?: -1 }
        Screens.settle(10_000) { shown() == 10 }
        // Scrolling to the end of the list loads the second page.
        Screens.laidOut(list())
        Screens.settle(3000) { shown() == 13 }
        assertEquals(13, shown())

        activity.findViewById<EditText>(R.id.et_search).setText("无此素材")
        activity.findViewById<View>(R.id.tv_search).performClick()
        Screens.settle(3000) { server.requests().any { it.param("keyword") == "无此素材" } }
        assertEquals("1", server.requests().last { it.param("keyword") == "无此素材" }.param("pageNumber"))
        Screens.settle(3000) { shown() == 0 }
        assertEquals(0, shown())
    }
}
