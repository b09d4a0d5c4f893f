/*
 * Drives the message centre under Robolectric. The home header's message icon opens the category
 * list, a category row opens its detail list, and a notice row in that list opens a web page.
 * Unread counts are read from the badges of rows that are laid out by force. The recorded server
 * requests show the read-marking PUT and the link lookup. Pausing and resuming the centre makes it
 * show fresh counts, which is how the tests check that reading a list lowered its badge.
 */
package com.norbetia.mall.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeFragment
import com.norbetia.mall.ui.home.openHome
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the home header's message icon, the categories with unread counts, a list marked read, a notice opening its page. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    /**
     * Screens.server records every request it answers, and the assertions below search that record
     * by method and path.
     */
    private val server = Screens.server

    @Before
    fun setUp() {
        // Runs before each test, so every test starts from the state Screens.freshInstall and
        // Screens.afterAPause set up, in that order.
        Screens.freshInstall()
        Screens.afterAPause()
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1920 pixels so the layout manager creates
     * row views. For a row that is not laid out, findViewByPosition returns null, and the !! then
     * fails the test instead of handing back some other view.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Reads the badge of category rows 0 to 3 and turns a hidden badge into "". A result such as
     * ["8","3","4","3"] can then be compared whole with the expected counts, and an empty string
     * means no unread messages.
     */
    private fun unread(centre: Activity) = (0..3).map {
        val tv = row(centre.findViewById(R.id.rvMessage), it).findViewById<TextView>(R.id.tvUnread)
        if (tv.visibility == View.VISIBLE) tv.text.toString() else ""
    }

    @Test
    fun messageIconOpensCategoriesWhoseListIsMarkedReadAndOpensItsTarget() {
        val main = openHome()
        val header = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        // Taps the icon only once the header's red dot shows, so the unread data has reached the
        // home screen first.
        waitFor { header.findViewById<View>(R.id.redDot).visibility == View.VISIBLE }
        header.findViewById<View>(R.id.imgMessage).performClick()
        // nextStarted gives the intent the home activity started, and launch brings that activity
        // up as the centre's controller.
        val centre = Screens.launch(Screens.nextStarted(main)!!)
        // u1 has read four of the twelve notices, none of the offers, one of five income notes.
        waitFor { unread(centre.get()) == listOf("8", "3", "4", "3") }
        // waitFor only returns false on timeout and does not fail, so the same condition is
        // asserted again to make a timeout a test failure.
        assertEquals(listOf("8", "3", "4", "3"), unread(centre.get()))

        row(centre.get().findViewById(R.id.rvMessage), 0).performClick()
        val detail = Screens.launch(Screens.nextStarted(centre.get())!!).get() as MessageDetailActivity
        assertEquals(centre.get().getString(R.string.system_notice), detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // Tapping the first category is expected to send a PUT to app/message listing the ids it
        // marks read.
        waitFor { server.requests().any { it.method == "PUT" && it.path.endsWith("app/message") } }
        val read = server.requests().last { it.method == "PUT" }.body
        // The PUT body is the assertion message, so a failure prints which ids were sent.
        assertTrue(read, read.contains("m12"))
        // Counts the ids shaped like "m" plus two digits in that body. If it carried m12, m11 and
        // m10, marked is 3 and the notice badge is later expected to drop from 8 to 5.
        val marked = Regex("m\\d\\d").findAll(read).count()

        // The newest notice links through the server, which adds the user's relation id.
        row(detail.mBinding.rvMessageDetail, 0).performClick()
        // A var captured by the lambda, so waitFor can poll nextStarted until the detail screen
        // has started something.
        var web: Intent? = null
        waitFor { web = Screens.nextStarted(detail); web != null }
        assertEquals(WebActivity::class.java.name, web!!.component!!.className)
        val url = web!!.getStringExtra("url")!!
        // The URL comes from the server's answer for m12, so both its page prefix and its rid
        // suffix are checked.
        assertTrue(url, url.startsWith("https://pages.example/notice/12?") && url.endsWith("rid=800001"))
        // Proves the link was fetched through app/message/url/m12 rather than built on the device.
        assertTrue(server.requests().any { it.path.endsWith("app/message/url/m12") })

        // Pause then resume on the controller is the step after which the centre is expected to
        // show the lowered badge.
        centre.pause().resume()
        waitFor { unread(centre.get())[0] == (8 - marked).toString() }
        assertEquals((8 - marked).toString(), unread(centre.get())[0])
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aCategoryWhoseMessagesAllFitOnScreenIsMarkedRead() {
        val main = openHome()
        val header = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        header.findViewById<View>(R.id.imgMessage).performClick()
        val centre = Screens.launch(Screens.nextStarted(main)!!)
        // Waits on the fans row, index 3, before tapping it, so the row exists and its badge reads
        // 3.
        waitFor { unread(centre.get())[3] == "3" }

        // u1's three fans messages fit on screen with the list's load-more footer below them.
        row(centre.get().findViewById(R.id.rvMessage), 3).performClick()
        Screens.launch(Screens.nextStarted(centre.get())!!)
        waitFor { server.requests().any { it.method == "PUT" && it.path.endsWith("app/message") } }
        // lastOrNull and orEmpty turn a missing PUT into a failing assertEquals on an empty list
        // instead of an exception.
        val read = server.requests().lastOrNull { it.method == "PUT" }?.body.orEmpty()
        // Sorting makes the check independent of the order the ids appear in the body: all three
        // fans messages must be marked, and no others.
        assertEquals(listOf("m21", "m22", "m23"), Regex("m\\d\\d").findAll(read).map { it.value }.sorted().toList())

        centre.pause().resume()
        // After resume, the fans badge is expected to be hidden, which unread reports as "".
        waitFor { unread(centre.get())[3] == "" }
        assertEquals("", unread(centre.get())[3])
    }

    @Test
    fun onlySystemNoticesOpenTheirTarget() {
        openHome()
        // Opens the detail screen directly with type 1 and its title, skipping the centre, to test
        // a category other than system notices.
        val offers = Screens.launch(Intent().setClassName("com.norbetia.mall", MessageDetailActivity::class.java.name)
            .putExtra("type", 1).putExtra("title", "活动优惠")).get() as MessageDetailActivity
        // Waits until the adapter holds three items, so row 0 exists before it is tapped.
        waitFor { offers.mBinding.rvMessageDetail.adapter!!.itemCount == 3 }
        row(offers.mBinding.rvMessageDetail, 0).performClick()
        // Gives a second for anything the tap might start. Both nothing being started and no
        // app/message/url request then confirm the tap did nothing.
        Screens.settle(1000)
        assertEquals(null, Screens.nextStarted(offers))
        assertTrue(server.requests().none { it.path.contains("app/message/url") })
    }
}
