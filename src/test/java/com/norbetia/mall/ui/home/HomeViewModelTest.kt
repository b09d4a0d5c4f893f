/*
 * These tests check which screen, or which server request, HomeViewModel.activeStartAction
 * produces for each jumpType. Every test resets the shared vmServer and points Screens and
 * RetrofitClient at it, then drives a fresh view model from a plain Activity. tap waits out the
 * double-tap guard with Screens.afterAPause before each call. Started screens are then read with
 * Screens.nextStarted, and requests with asked, which polls server.requests() by path.
 */
package com.norbetia.mall.ui.home

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.search.vmServer
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** HomeViewModel.activeStartAction: what each jumpType opens or asks the server for. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * This is the same server instance the search tests use, so the reset in setUp is what keeps
     * earlier requests out of requests().
     */
    private val server = vmServer

    private lateinit var viewModel: HomeViewModel
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // On a phone blankj's UtilsFileProvider does this at start; the local database asks Utils for the app.
        Utils.init(RuntimeEnvironment.getApplication())
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        SpUtil.encode("registerSuccess", true)
        viewModel = HomeViewModel()
        // The activity only serves as the context that starts screens; Screens.nextStarted reads
        // the intents it was asked to start.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Taps an entry as a user would, two seconds after the last tap. */
    private fun tap(jumpType: Int, id: String, jumpParameter: String, fromHome: Boolean = true) {
        Screens.afterAPause()
        viewModel.activeStartAction(activity, jumpType, id, "T", jumpParameter, fromHome)
    }

    /** Waits for the request the tap should cause; returns "METHOD path?query". */
    private fun asked(path: String): String? {
        // If the request never arrives, asked returns null, and the callers' !! or != null checks
        // turn that into a failure.
        waitFor { server.requests().any { it.path == path } }
        return server.requests().firstOrNull { it.path == path }?.toString()
    }

    @Test
    fun webEntriesOpenTheirPageInTheApp() {
        tap(0, "a1", "https://page.example/x")
        val intent = Screens.nextStarted(activity)!!
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://page.example/x", intent.getStringExtra("url"))
        assertEquals("T", intent.getStringExtra("title"))
        assertEquals("external", intent.getStringExtra("from"))

        // A blank jumpParameter on a web entry starts nothing.
        tap(0, "a1", " ")
        assertNull(Screens.nextStarted(activity))
        // For jumpType 17, the parameter becomes the "id" extra and the entry id becomes
        // "categoryId".
        tap(17, "c1", "p1")
        val custom = Screens.nextStarted(activity)!!
        assertEquals(CustomActiveActivity::class.java.name, custom.component!!.className)
        assertEquals("p1", custom.getStringExtra("id"))
        assertEquals("c1", custom.getStringExtra("categoryId"))
    }

    @Test
    fun jdEntryOpensItsPageOnceWithoutTheJdApp() {
        tap(11, "a1", "https://jd.example/sale")
        // Settling first gives any second start time to happen, so the null check below proves the
        // page opened exactly once.
        Screens.settle(300)
        val page = Screens.nextStarted(activity)!!
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("https://jd.example/sale", page.getStringExtra("url"))
        assertNull(Screens.nextStarted(activity))
    }

    @Test
    fun otherEntriesAskTheServerForTheirLink() {
        tap(1, "a1", "")
        assertTrue(asked("/app/ad/url/a1")!!.startsWith("GET"))
        tap(3, "m1", "", fromHome = false)
        assertTrue(asked("/app/message/url/m1")!!.startsWith("GET"))
        // The same jumpType 6 picks its endpoint by parameter: "2" posts to dfs_mini_h5, while an
        // empty one posts to dfs.
        tap(6, "a1", "2")
        assertTrue(asked("/app/auth/dfs_mini_h5")!!.startsWith("POST"))
        tap(6, "a1", "")
        assertTrue(asked("/app/auth/dfs")!!.startsWith("POST"))
        tap(10, "a1", "https://page.example/mark")
        assertTrue(asked("/app/users/h5_mark")!!.startsWith("POST"))
        tap(12, "a1", "")
        assertTrue(asked("/app/auth/zhi_book_app_mini_h5") != null)
        tap(16, "a1", "")
        assertTrue(asked("/app/auth/so_fo_mini_h5") != null)
        tap(21, "a1", "g7")
        assertTrue(asked("/app/product/vip_shop/url")!!.contains("goodsId=g7"))
        // Both vip_shop taps hit one path, and asked returns the first match. Resetting here makes
        // the check below see the jumpType 22 request, which sends url= and no goodsId, rather
        // than the earlier goodsId=g7 one.
        server.reset()
        tap(22, "a1", "https://vip.example/p")
        val wph = asked("/app/product/vip_shop/url")!!
        assertTrue(wph.contains("url=") && !wph.contains("goodsId"))
        // A link fetched from the server has not opened any screen at this point.
        assertNull(Screens.nextStarted(activity))
    }
}
