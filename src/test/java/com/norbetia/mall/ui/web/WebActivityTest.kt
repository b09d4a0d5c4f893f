/*
 * Tests WebActivity under Robolectric. Each test starts it through WebActivity.start from a bare
 * Activity, launches the intent that call queued, and inspects the BrowserView through its shadow.
 * The first test checks three things: the given title, the loaded URL with a Referer header taken
 * from the stored "weChatPayFirstUrl" setting, and that an alipays: link leaves as an ACTION_VIEW
 * intent instead of loading. The second test checks that, without a title, the title the page
 * reports is shown, and that an ordinary https link loads in the same view and starts nothing.
 */
package com.norbetia.mall.ui.web

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.widget.BrowserView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An in-app web page with its title; payment links are handed to the app that owns them. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
    }

    /**
     * The plain Activity exists only to be the caller: WebActivity.start queues its intent there,
     * nextStartedActivity reads it back, and Screens.launch turns it into the running WebActivity;
     * title may be null.
     */
    private fun open(url: String, title: String?): WebActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(from, url, title)
        return Screens.launch(shadowOf(from).nextStartedActivity).get() as WebActivity
    }

    private fun title(web: WebActivity) = web.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun pageShowsItsTitleAndHandsAlipayLinksOn() {
        // This is stored before the page opens, and the first load's Referer header is expected to
        // equal it exactly.
        SpUtil.encode("weChatPayFirstUrl", "https://pay.example/first")
        val web = open("https://pages.example/notice/12", "平台公告")
        val browser = web.findViewById<BrowserView>(R.id.browserView)
        assertEquals("平台公告", title(web))
        assertEquals("https://pages.example/notice/12", shadowOf(browser).lastLoadedUrl)
        assertEquals("https://pay.example/first", shadowOf(browser).lastAdditionalHttpHeaders["Referer"])

        // A payment link with the alipays scheme; its own target is percent-encoded in the url
        // parameter.
        val pay = "alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Fpay.example%2Forder%2F1"
        // True here means the WebView does not load the link; the activity starts an ACTION_VIEW
        // intent carrying the unchanged link instead.
        assertTrue(shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, pay))
        val handOff = Screens.nextStarted(web)!!
        assertEquals(Intent.ACTION_VIEW, handOff.action)
        assertEquals(pay, handOff.dataString)
        // The notice page is still the last load, so the payment link never went into the view.
        assertEquals("https://pages.example/notice/12", shadowOf(browser).lastLoadedUrl)
    }

    @Test
    fun pageWithoutTitleShowsTheTitleThePageGives() {
        val web = open("https://pages.example/notice/3", null)
        val browser = web.findViewById<BrowserView>(R.id.browserView)
        // The chrome client is called directly, as the page would report its title once loaded.
        shadowOf(browser).webChromeClient!!.onReceivedTitle(browser, "系统公告3")
        assertEquals("系统公告3", title(web))

        // an ordinary link stays in the page
        assertTrue(shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, "https://pages.example/notice/4"))
        // This link also returns true, but it is loaded into the same view and no intent is
        // started.
        assertEquals("https://pages.example/notice/4", shadowOf(browser).lastLoadedUrl)
        assertEquals(null, Screens.nextStarted(web))
    }
}
