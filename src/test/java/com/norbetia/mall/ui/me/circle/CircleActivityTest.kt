package com.norbetia.mall.ui.me.circle

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravevel.mvvm.utils.SpUtil
import com.lzy.ninegrid.NineGridView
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

/** The circle's category pages and the search over them. */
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

    /** Opens the circle as the Mine tab's intent does and waits for its category pages. */
    private fun openCircle(): CircleActivity {
        val activity = Robolectric.buildActivity(CircleActivity::class.java,
            Intent().setClassName("com.norbetia.mall", CircleActivity::class.java.name)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        Screens.settle(3000) { pager.adapter != null }
        return activity
    }

    /** The first category page's post list, looked up on each call. */
    private fun firstPageList(activity: CircleActivity): () -> RecyclerView? {
        val page = activity.supportFragmentManager.fragments.first { it is CircleFragment && it.arguments?.getInt("index") == 0 }
        return { page.requireView().findViewById(R.id.rvCircle) }
    }

    @Test
    fun pagesPerCategoryAndKeywordSearch() {
        val activity = openCircle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("每日爆款", "宣传素材"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        val circleQueries = { server.requests().filter { it.path.contains("share_moment/") || it.path.endsWith("share_moment") }.map { URLDecoder.decode(it.query.orEmpty(), "UTF-8") } }
        // The posts stand in the page once the skeleton shown while loading is gone.
        Screens.settle(10_000) { circleQueries().isNotEmpty() && activity.findViewById<View>(R.id.refreshLayout) != null }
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
        val activity = openCircle()
        // The list stands in the page once the skeleton shown while loading is gone.
        val list = firstPageList(activity)
        val shown = { list()?.let { (it.adapter as BaseQuickAdapter<*, *>).data.size } ?: -1 }
        Screens.settle(10_000) { shown() == 10 }
        // Scrolling to the end of the list loads the second page.
        Screens.laidOut(list()!!)
        Screens.settle(3000) { shown() == 13 }
        assertEquals(13, shown())

        activity.findViewById<EditText>(R.id.et_search).setText("无此素材")
        activity.findViewById<View>(R.id.tv_search).performClick()
        Screens.settle(3000) { server.requests().any { it.param("keyword") == "无此素材" } }
        assertEquals("1", server.requests().last { it.param("keyword") == "无此素材" }.param("pageNumber"))
        Screens.settle(3000) { shown() == 0 }
        assertEquals(0, shown())
    }

    @Test
    fun searchBarAndPostsReadInOrder() {
        // 法式衬衫, the goods of the newest post, comes from JD here: its row shows both commissions.
        server.seedList("goods").map { it.asJsonObject }.first { it.get("id").asString == "g05" }.addProperty("internalSourceType", 2)
        val activity = openCircle()
        // 返回, the field and 搜索 on one line, above the category tabs.
        val field = activity.findViewById<View>(R.id.et_search)
        assertTrue(Screens.beside(activity.findViewById(R.id.icon_back), field) && Screens.beside(field, activity.findViewById(R.id.tv_search)))
        assertTrue(Screens.above(field, activity.findViewById(R.id.tabLayout)))
        val list = firstPageList(activity)
        Screens.settle(10_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        val v = { id: Int -> row.findViewById<View>(id) }
        // The avatar beside the name over the time; then the post's text, the pictures, the goods card,
        // the two commissions and 分享.
        assertTrue(Screens.beside(v(R.id.imgHead), v(R.id.tvUserName)) && Screens.above(v(R.id.tvUserName), v(R.id.tvTime)))
        listOf(R.id.tvTime, R.id.tvPrice, R.id.rvImages, R.id.detailLayout, R.id.layout2, R.id.layout3, R.id.btnShare).zipWithNext()
            .forEach { (a, b) -> assertTrue(Screens.above(v(a), v(b))) }
        // The goods card: the picture, the platform icon beside the name, the price under it.
        assertTrue(Screens.beside(v(R.id.imgGood), v(R.id.iconPlatform)) && Screens.beside(v(R.id.iconPlatform), v(R.id.tvDesc)) && Screens.above(v(R.id.tvDesc), v(R.id.tvPrice2)))
        // Each commission follows its word.
        for ((layout, word, figure) in listOf(Triple(R.id.layout2, "自购省", R.id.tvBuyCommission), Triple(R.id.layout3, "分享赚", R.id.tvShareCommission))) {
            val label = (v(layout) as ViewGroup).getChildAt(0) as TextView
            assertEquals(word, label.text.toString())
            assertTrue(Screens.beside(label, v(figure)))
        }
    }

    @Test
    fun aPostWithPicturesShowsThemAfterOneWithout() {
        val posts = server.seedList("circlePosts").map { it.asJsonObject }
        posts.forEach { it.addProperty("imgUrl", "") }
        val activity = openCircle()
        val list = firstPageList(activity)
        val grid = { list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<NineGridView>(R.id.rvImages) }
        Screens.settle(10_000) { grid()?.visibility == View.GONE }
        // The rows, each bound without pictures, are bound again to a post with two.
        posts.first { it.get("id").asString == "cm05" }.apply { addProperty("imgUrl", "a.png,b.png"); addProperty("content", "降噪耳机 今日推荐") }
        activity.findViewById<EditText>(R.id.et_search).setText("耳机")
        activity.findViewById<View>(R.id.tv_search).performClick()
        Screens.settle(10_000) { (list()?.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 && grid() != null }
        assertEquals(View.VISIBLE, grid()!!.visibility)
        assertEquals(2, grid()!!.childCount)
    }

    @Test
    fun aPostWithoutGoodsIsListedAndItsGoodsCardOpensNothing() {
        // The newest post of 女装 carries no goods: the server sends it without goodsInfoString.
        server.seedList("circlePosts").map { it.asJsonObject }.first { it.get("id").asString == "cm05" }.addProperty("goodsId", "")
        val activity = openCircle()
        val list = firstPageList(activity)
        Screens.settle(10_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("今日爆款推荐 第5弹，下单立减！", row.findViewById<TextView>(R.id.tvPrice).text.toString())
        row.findViewById<View>(R.id.detailLayout).performClick()
        assertEquals(null, Screens.nextStarted(activity))
    }
}
