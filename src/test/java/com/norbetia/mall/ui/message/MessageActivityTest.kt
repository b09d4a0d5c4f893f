package com.norbetia.mall.ui.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J58: the message centre shows each category's unread count and opens its list. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.useServer(server)
        RetrofitClient.getInstance().initConfig()
        SpUtil.encode("token", "bearer seed-token-u1")
        SpUtil.encode("registerSuccess", true)
    }

    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.layoutManager!!.findViewByPosition(position)!!
    }

    @Test
    fun categoriesShowUnreadCountsAndOpenTheirList() {
        val activity = Robolectric.buildActivity(MessageActivity::class.java,
            Intent().setClassName("com.norbetia.mall", MessageActivity::class.java.name)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvMessage)
        val unread = { row(rv, 0).findViewById<TextView>(R.id.tvUnread) }
        Screens.settle(3000) { unread().visibility == View.VISIBLE }
        // Of the twelve notices u1 has read four.
        assertEquals("8", unread().text.toString())
        assertEquals(4, server.requests().count { it.path.endsWith("/app/message/num") })

        row(rv, 0).performClick()
        val next = Screens.nextStarted(activity)!!
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("type", -1))
        assertEquals(activity.getString(R.string.system_notice), next.getStringExtra("title"))
    }
}
