/*
 * Tests SearchViewModel with no screen of its own. It checks paging of the goods list on the
 * pageIndex cursor the server returns, and how startAction chooses the next screen by platformType
 * and login state. It also defines vmServer and waitFor, which the other test classes in this
 * package import. waitFor runs Screens.settle in 100 ms slices against the wall clock. A bare
 * Activity is the context startAction starts from, and Screens.nextStarted then reads what it
 * started.
 */
package com.norbetia.mall.ui.search

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.detail.DetailActivity
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.MallServer

/**
 * One stand-in server for the ViewModel tests: the NetWork singletons keep the Retrofit of their
 * first request, so every test class must talk to the same server.
 */
internal val vmServer: MallServer get() = Screens.server

/** Runs the main looper until [done] holds, for up to ten seconds of wall time (the first request also loads OkHttp). */
internal fun waitFor(done: () -> Boolean): Boolean {
    // The deadline is wall time, not looper time, so a slow first request still gets its ten
    // seconds.
    val end = System.currentTimeMillis() + 10_000
    // Returns as soon as a 100 ms settle reports done.
    while (System.currentTimeMillis() < end) if (Screens.settle(100, done)) return true
    // One last check, so a condition that turned true right at the deadline still counts. A
    // timeout gives false rather than an exception, so callers must assert.
    return done()
}

/** The goods list paging and the platformType branches of SearchViewModel.startAction. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    private val server = vmServer

    private lateinit var viewModel: SearchViewModel
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // On a phone blankj's UtilsFileProvider does this at start; the local database asks Utils for the app.
        Utils.init(RuntimeEnvironment.getApplication())
        // Resets the shared server, then points the app at it, then rebuilds the client config, in
        // that order, before any request.
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        viewModel = SearchViewModel()
        // A plain Activity is enough, since only the intents it starts are read.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun page(keyword: String, pageIndex: String?): GoodDetailBean? {
        // Clears the LiveData first, so waitFor sees this call's answer and not the previous page.
        viewModel.goodDetailList.value = null
        // A null pageIndex asks for the first page; a later page passes the cursor the earlier
        // answer gave.
        viewModel.getProductListWithoutToken(keyword, 0, 0, null, pageIndex, "", 1)
        waitFor { viewModel.goodDetailList.value != null }
        return viewModel.goodDetailList.value
    }

    @Test
    fun goodsListPagesOnTheCursorAndReportsAnEmptyResult() {
        val first = page("", null)!!
        assertEquals(10, first.content.size)
        // After a full first page of ten, the cursor reads "10".
        assertEquals("10", first.pageIndex)
        val second = page("", first.pageIndex)!!
        assertEquals(10, second.content.size)
        // No goods id from page one appears again on page two.
        assertTrue(second.content.none { g -> first.content.any { it.id == g.id } })
        assertNotEquals(first.pageIndex, second.pageIndex)

        val none = page("no such goods anywhere", null)!!
        assertTrue(none.content.isEmpty())
        // An empty result comes back with an empty cursor.
        assertEquals("", none.pageIndex)
        // The last request's query carries the keyword.
        assertTrue(server.requests().last().query!!.contains("keyword=no"))
    }

    /**
     * Takes the first goods item from a fresh first page and sets its platformType, so every case
     * in the test starts from the same item.
     */
    private fun item(platformType: Int): Detail = page("", null)!!.content.first().also { it.platformType = platformType }

    @Test
    fun startActionFollowsThePlatformType() {
        // Each of these types opens DetailActivity with source page "A" and source id "A-g".
        for (type in listOf(0, 3, 7, 9, 14)) {
            viewModel.startAction(activity, item(type))
            val intent = Screens.nextStarted(activity)!!
            assertEquals(DetailActivity::class.java.name, intent.component!!.className)
            assertEquals("A", intent.getStringExtra("sourcePage"))
            assertEquals("A-g", intent.getStringExtra("sourceId"))
        }
        // Type 3 without its tbkProduct starts nothing.
        viewModel.startAction(activity, item(3).apply { tbkProduct = null })
        assertNull(Screens.nextStarted(activity))
        viewModel.startAction(activity, null)
        assertNull(Screens.nextStarted(activity))
        // A null item and the unknown type 99 both start nothing.
        viewModel.startAction(activity, item(99))
        assertNull(Screens.nextStarted(activity))

        SpUtil.encode("registerSuccess", false)
        viewModel.startAction(activity, item(1))
        // With registerSuccess false, type 1 starts the login screen.
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(activity)!!.component!!.className)
        // A second read gives null, so only the one login screen was started.
        assertNull(Screens.nextStarted(activity))

        SpUtil.encode("registerSuccess", true)
        SpUtil.encode("token", "bearer abc")
        val web = item(1)
        viewModel.startAction(activity, web)
        val intent = Screens.nextStarted(activity)!!
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The page URL ends with the token minus its "bearer " prefix, followed by the item's id.
        assertTrue(intent.getStringExtra("url")!!.endsWith("token=abc&productId=${web.id}"))

        val coupon = item(5)
        viewModel.startAction(activity, coupon)
        // Type 5 starts no screen at once, but waitFor finds a coupon-link request for this item's
        // id.
        assertNull(Screens.nextStarted(activity))
        assertTrue(waitFor {
            server.requests().any { it.path == "/app/obtain_coupons/link" && it.query!!.contains("typeId=${coupon.id}") }
        })
    }
}
