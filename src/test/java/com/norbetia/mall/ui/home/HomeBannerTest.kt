/*
 * Checks what tapping a home banner or the home pop-up starts. Each test edits the seeded ads on
 * the shared server, opens the home tab and clicks the view that shows the ad. It then reads the
 * intent the activity started, or the calls recorded on AlibcTradeSDK. Every test resets the
 * server first and opens home with reset = false, so its seed edits are still in place when the
 * home screen asks for ads.
 */
package com.norbetia.mall.ui.home

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.google.gson.JsonObject
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.home.adapter.BannerMultipleAdapter
import com.norbetia.mall.ui.search.waitFor
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.seedList

/** A home banner or the home pop-up opens its target: a web page, a custom page, or the partner app (Taobao); one without a jump type opens nothing. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show the goods list below the home header.
@Config(qualifiers = "w360dp-h800dp")
class HomeBannerTest {

    /** Opens the home tab with the ad [id] as the first home banner and taps it. */
    private fun tapBanner(id: String, extra: JsonObject? = null): MainActivity {
        Screens.server.reset()
        // An extra ad is appended to the seeded ads list, so the home screen receives it with the
        // others.
        if (extra != null) Screens.server.seedList("ads").add(extra)
        // The wanted ad gets sort -1. first() throws if no seeded ad has that id, so a wrong id
        // fails the test here.
        Screens.server.seedList("ads").map { it.asJsonObject }.first { it.get("id").asString == id }.addProperty("sort", -1)
        // The server was reset at the top of this method, so openHome is told not to reset it
        // again, which keeps the edited ads.
        val main = openHome(reset = false)
        val banner = homePages(main)[0].requireView().findViewById<Banner<*, *>>(R.id.banner)
        // The banner gets its adapter when the ads arrive, which may be after the pages are made.
        Screens.settle(5000) { banner.adapter != null }
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, whose children are
        // the pages currently attached.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        val adapter = banner.adapter as BannerMultipleAdapter
        // The banner turns by itself; tap the page that shows the ad, as a user waits for it.
        val shown = { pager.children().firstOrNull { v -> adapter.getData(adapter.getRealPosition(pager.getChildAdapterPosition(v)))?.id == id } }
        // settle returns false if 60 seconds of looper time pass without the ad turning up, so the
        // test fails here rather than at the click.
        assertTrue(Screens.settle(60_000) { shown() != null })
        // Clears the click throttle's last-click time so the click below is not dropped as too
        // quick.
        Screens.afterAPause()
        // No looper time passes after the assertion, so shown() still finds the page it found
        // there.
        shown()!!.performClick()
        return main
    }

    @Test
    fun webBannerOpensItsPage() {
        val main = tapBanner("a4")
        val next = Screens.nextStarted(main)!!
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("https://pages.example/newbie", next.getStringExtra("url"))
    }

    @Test
    fun customPageBannerOpensTheCustomPage() {
        val main = tapBanner("a2")
        val next = Screens.nextStarted(main)!!
        assertEquals(CustomActiveActivity::class.java.name, next.component!!.className)
        assertEquals("cp1", next.getStringExtra("id"))
    }

    @Test
    fun taobaoBannerOpensTaobaoWithTheServersLink() {
        // AlibcTradeSDK.calls persists across tests. Clearing it keeps earlier entries out of the
        // checks below.
        AlibcTradeSDK.calls.clear()
        // A phone with Taobao installed: the app hands the link to it through Baichuan.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.taobao.taobao"; applicationInfo = ApplicationInfo().apply { packageName = "com.taobao.taobao" }
        })
        // A new ad with jumpType 1 and a url of its own. tapBanner appends it to the seeds before
        // looking it up by id.
        val ad = JsonObject().apply {
            addProperty("id", "a15"); addProperty("type", "0"); addProperty("sort", 9); addProperty("jumpType", 1)
            addProperty("jumpParameter", ""); addProperty("imageUrl", "https://img.example/ad/tb.png"); addProperty("content", "淘宝")
            addProperty("color", ""); addProperty("url", "https://s.taobao.example/sale")
        }
        tapBanner("a15", ad)
        assertTrue(waitFor { AlibcTradeSDK.calls.isNotEmpty() })
        // The SDK gets the ad's url with lat, lng and rid appended. The message argument prints
        // the actual call when the prefix does not match.
        assertTrue(AlibcTradeSDK.calls[0], AlibcTradeSDK.calls[0].startsWith("openByUrl url=https://s.taobao.example/sale?lat=0.0&lng=0.0&rid=800001 "))
        // The tap is also reported to the server under the ad's id.
        assertTrue(Screens.server.requests().any { it.path == "/app/ad/url/a15" })
    }

    @Test
    fun h5PopUpOpensItsPageWithTheUsersMark() {
        Screens.server.reset()
        // Seeded ad a7 is switched to jumpType 10 before the home screen loads its ads.
        Screens.server.seedList("ads").map { it.asJsonObject }.first { it.get("id").asString == "a7" }.addProperty("jumpType", 10)
        val main = openHome(reset = false)
        // Finds a showing dialog whose content view's first child is an ImageDialog with the
        // pop-up image, or returns null.
        val popup = {
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .mapNotNull { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ImageDialog }
                .firstOrNull { it.imgUrl == "https://img.example/ad/popup.png" }
        }
        assertTrue(waitFor { popup() != null })
        Screens.afterAPause()
        popup()!!.imageView.performClick()

        var next: android.content.Intent? = null
        // next is assigned inside the predicate, so the intent that was found is kept after
        // waitFor returns.
        assertTrue(waitFor { next = Screens.nextStarted(main); next != null })
        assertEquals(WebActivity::class.java.name, next!!.component!!.className)
        // Only the start of the url is compared: the flag value opens with a quote and the mark's
        // mk-u1- prefix.
        assertTrue(next!!.getStringExtra("url")!!.startsWith("https://pages.example/popup?flag=\"mk-u1-"))
    }

    @Test
    fun aTileOrPopUpWithoutAJumpTypeOpensNothing() {
        Screens.server.reset()
        // Every seeded ad of type 1 or 6 loses its jumpType, which covers both the tiles and the
        // pop-up.
        Screens.server.seedList("ads").map { it.asJsonObject }.filter { it.get("type").asString in listOf("1", "6") }.forEach { it.remove("jumpType") }
        val main = openHome(reset = false)
        // The cast fails if the first home page is not a NewHomeListFragment.
        val tiles = (homePages(main)[0] as NewHomeListFragment).rvActive!!
        assertTrue(waitFor { tiles.childCount > 0 })
        tiles.getChildAt(0).performClick()
        val popup = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ImageDialog }.firstOrNull() }
        assertTrue(waitFor { popup() != null })
        Screens.afterAPause()
        popup()!!.imageView.performClick()
        // Half a second of looper time lets any start posted by either click run before the check.
        Screens.settle(500)
        // nextStartedActivity removes the intents it returns, so null here means neither click
        // started an activity.
        assertNull(Screens.nextStarted(main))
    }
}

/**
 * Lists only the child views attached now, not every adapter item.
 */
private fun RecyclerView.children(): List<View> = (0 until childCount).map { getChildAt(it) }
