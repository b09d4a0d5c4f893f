package com.norbetia.mall.ui.me.circle

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.detail.adapter.ImageSelectedAdapter
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.seedList
import stub.server.serveFile
import java.io.ByteArrayOutputStream

/** A post of the circle, opened from the Mine tab's services, shared with its Taobao token and QR poster. */
@RunWith(RobolectricTestRunner::class)
class CircleShareActivityTest {

    private val server = Screens.server

    @Before
    fun setUp() {
        // A fresh install with no stored token; the Mine tab is opened as a new user would open
        // it.
        Screens.freshInstall()
    }

    @Test
    fun sharingAPostOpensItsPosterWithTheTaobaoToken() {
        val main = openMine()
        // The goods picture of the post, served so that it loads into the poster.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server.seedList("goods").map { it.asJsonObject }.first { it.get("id").asString == "g05" }.addProperty("pictUrl", server.serveFile("g05.png", png))
        val services = Screens.laidOut(mineFragment(main)!!.requireView().findViewById(R.id.rvMineService))
        // The second entry of the services grid opens the circle.
        services.getChildAt(1).performClick()
        val circle = Screens.launch(Screens.nextStarted(main)!!).get() as CircleActivity
        // While the posts load, the skeleton stands in place of the list.
        val list = { circle.supportFragmentManager.fragments.filterIsInstance<CircleFragment>().firstOrNull()?.view?.findViewById<RecyclerView?>(R.id.rvCircle) }
        // Skeleton rows have no goods name, so a non-empty tvDesc means real posts are bound.
        Screens.settle(5000) { list()?.let { Screens.laidOut(it).getChildAt(0)?.findViewById<TextView>(R.id.tvDesc)?.text?.isNotEmpty() } == true }
        // The newest post of 女装 (每日爆款) is about Taobao goods g05.
        val first = Screens.laidOut(list()!!).getChildAt(0)
        assertEquals("法式衬衫", first.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals("今日爆款推荐 第5弹，下单立减！", first.findViewById<TextView>(R.id.tvPrice).text.toString())
        first.findViewById<View>(R.id.btnShare).performClick()

        var next: android.content.Intent? = null
        // The share screen starts only after the answers it waits for arrive, so the check polls
        // for it.
        Screens.settle(5000) { next = Screens.nextStarted(circle); next != null }
        val share = Screens.launch(next!!).get() as CircleShareActivity
        // The goods link is turned into a token first; that token is then sent to product_qc as
        // tPwd.
        assertEquals("https://union.example/item/g05", server.requests().last { it.path.contains("/app/tbk/command") }.param("url"))
        val qr = server.requests().last { it.path.contains("/app/product_qc") }
        // productId carries the post's id, cm05, not the goods id g05.
        assertEquals("cm05", qr.param("productId"))
        assertEquals(true, qr.param("tPwd")!!.startsWith("￥"))
        assertEquals("今日爆款推荐 第5弹，下单立减！", share.findViewById<TextView>(R.id.tvShareInfo).text.toString())
        // The poster title keeps its four leading spaces.
        assertEquals("    法式衬衫", share.findViewById<TextView>(R.id.tvTitleInPoster).text.toString())
        assertNotNull(share.findViewById<ImageView>(R.id.imgQrCode).drawable)
        // The first share picture is the poster, as big as its container (not 0 px).
        val pictures = share.findViewById<RecyclerView>(R.id.rvShareImages).adapter as ImageSelectedAdapter
        Screens.settle(5000) { pictures.data.isNotEmpty() }
        val poster = share.findViewById<View>(R.id.posterLayout)
        assertEquals(true, poster.width > 0 && poster.height > 0)
        // The first share picture is drawn at the laid-out size of posterLayout.
        assertEquals(poster.width to poster.height, pictures.data[0].bitmap!!.width to pictures.data[0].bitmap!!.height)

        // The copy button copies the post's text and says so; the copy button without an action is not shown.
        assertEquals("复制文案", share.findViewById<TextView>(R.id.tvCopyLink).text.toString())
        assertEquals(View.GONE, share.findViewById<View>(R.id.tvCopyText).visibility)
        share.findViewById<View>(R.id.tvCopyLink).performClick()
        assertEquals("今日爆款推荐 第5弹，下单立减！", share.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Sharing to Moments needs WeChat, which this phone does not have.
        share.findViewById<View>(R.id.tvShareFriendArea).performClick()
        assertEquals("当前手机没有安装微信，请先安装后再尝试分享", LoginJobs.toast())
    }
}
