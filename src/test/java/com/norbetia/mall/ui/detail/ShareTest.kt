/*
 * Tests the share screen with native graphics, so bitmaps are really drawn, encoded and decoded.
 * Before each test, Glide gets a loader that answers picture-host URLs with one small PNG, and
 * `Glide.tearDown()` afterwards drops it. The first test taps share on the detail screen and
 * checks the token request. It opens the share screen and reads its QR code with ZXing. It then
 * picks the second picture and saves, with `MediaStore` inserts caught in byte streams. The second
 * test removes the goods' picture list and checks that the share page still opens.
 */
package com.norbetia.mall.ui.detail

import android.Manifest
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.dravevel.mvvm.utils.SpUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.ui.detail.adapter.ImageSelectedAdapter
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.search.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/** Sharing a goods makes a poster with its picture, the QR code and the invite code; the chosen pictures are saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
        // Registered before any screen loads, so the first picture request already reaches the
        // fake fetcher.
        servePictures()
    }

    @After
    fun tearDown() {
        // Clears the Glide singleton and the prepended loader with it. The next `setUp` registers
        // again on a fresh instance.
        Glide.tearDown()
    }

    @Test
    fun posterWithQrAndInviteCodeIsSavedWithTheChosenPicture() {
        val detail = openDetail(tapHomeGoods("法式衬衫"))
        // Stored before share is tapped, because both the QR link and the invite label must end
        // with this code.
        SpUtil.encode("inviteCode", "800001") // as the Mine tab stores it
        detail.findViewById<View>(R.id.tvToShare).performClick()
        var intent: android.content.Intent? = null
        // The lambda keeps the intent once one is started. Its last expression is the condition
        // that `waitFor` polls.
        waitFor { intent = Screens.nextStarted(detail); intent != null }
        val token = Screens.server.requests().last { it.path.endsWith("/app/tbk/command") }
        // The token is asked for the goods' jump link, the same one the favourite request sends.
        assertEquals("https://union.example/item/g05", token.param("url"))

        val share = Screens.launch(intent!!).get() as GoodShareActivity
        val adapter = share.findViewById<RecyclerView>(R.id.rvShareImages).adapter as ImageSelectedAdapter
        // Two entries: the generated poster and the goods' second picture.
        waitFor { adapter.data.size == 2 }
        // The QR code carries the goods' share page with the Taobao token and the user's invite code.
        val qr = (share.findViewById<ImageView>(R.id.imgQrCode).drawable as BitmapDrawable).bitmap
        val link = decode(qr)
        // The link is passed as the failure message, so a mismatch prints what was decoded.
        assertTrue(link, link.startsWith("https://pages.example/share/goods?id=g05&tpwd=￥") && link.endsWith("&rid=800001"))
        assertEquals("邀请码：800001", text(share, R.id.tvInviteCode))
        // The poster is first and chosen; the goods' second picture is offered unchosen.
        assertTrue(adapter.data[0].bitmap != null && adapter.data[0].imageSelected)
        assertEquals("https://img.example/goods/g05_2.jpg" to false, adapter.data[1].imageUrl to adapter.data[1].imageSelected)

        // Choose the second picture too, allow storage, save: both land in the gallery.
        val images = share.findViewById<RecyclerView>(R.id.rvShareImages)
        waitFor { images.findViewHolderForAdapterPosition(1) != null }
        // Compares the shared state of each tick's current drawable, which differs between a
        // chosen and an unchosen row.
        val tick = { i: Int -> images.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<ImageView>(R.id.imgCheck).drawable.current.constantState }
        assertTrue("a chosen picture's tick looks unlike an unchosen one's", tick(0) != tick(1))
        // Copying a link has no action here, so it is not offered.
        assertEquals(View.GONE, share.findViewById<View>(R.id.tvCopyLink).visibility)
        images.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgCheck).performClick()
        // Both permissions are granted before saving, so the save writes straight away instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The gallery: the two next pictures inserted into MediaStore.
        val gallery = shadowOf(share.contentResolver).apply { setNextDatabaseIdForInserts(1) }
        // Together with `setNextDatabaseIdForInserts(1)`, the first two inserts get ids 1 and 2.
        // Their bytes go into these two streams in insert order.
        val files = (1..2).map { ByteArrayOutputStream().also { out -> gallery.registerOutputStream(ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, it.toLong()), out) } }
        share.findViewById<View>(R.id.tvSaveImage).performClick()
        // Waits until both saves have written bytes.
        waitFor { files.all { it.size() > 0 } }
        LoginJobs.awaitToast("图片已保存到相册")
        val poster = share.findViewById<View>(R.id.posterLayout)
        val saved = files.map { BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size()) }
        // The poster is saved at the size of the laid-out poster view. The second picture keeps
        // the 120×120 size of the served PNG.
        assertEquals(listOf(poster.width to poster.height, 120 to 120), saved.map { it.width to it.height })
    }

    @Test
    fun taobaoGoodsWithoutPicturesOpensItsSharePage() {
        val intent = tapHomeGoods("法式衬衫")
        // The goods as the server may send it: a Taobao goods without its picture list.
        intent.putExtra("data", (intent.getSerializableExtra("data") as Detail).apply { tbkProduct!!.smallImages = null })
        // Opens the detail from the changed intent, so the goods arrives with no pictures.
        val detail = openDetail(intent)
        detail.findViewById<View>(R.id.tvToShare).performClick()
        var next: android.content.Intent? = null
        waitFor { next = Screens.nextStarted(detail); next != null }
        val share = Screens.launch(next!!).get() as GoodShareActivity
        // The share text must still name the goods.
        assertTrue(text(share, R.id.tvShareInfo).contains("法式衬衫"))
    }

    /**
     * Reads the bitmap's ARGB pixels row by row, with stride equal to the width. It binarises them
     * and decodes a QR code. If no code is found, `QRCodeReader` throws and the test fails.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The picture host of the seed goods (img.example), as a phone online reaches it: every picture is a small PNG. */
    private fun servePictures() {
        // A 120×120 solid-colour PNG, encoded once and served for every picture.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 80, 60)) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val fetcher = object : DataFetcher<InputStream> {
            // Each load gets a new stream over the same bytes, so every request reads the whole
            // image from the start.
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) = callback.onDataReady(ByteArrayInputStream(png))
            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = InputStream::class.java
            // Reported as a remote load, the way a network fetch would be.
            override fun getDataSource() = DataSource.REMOTE
        }
        // `prepend` puts this factory before Glide's own `GlideUrl` loaders, so it is asked first.
        Glide.get(RuntimeEnvironment.getApplication()).registry.prepend(GlideUrl::class.java, InputStream::class.java,
            object : ModelLoaderFactory<GlideUrl, InputStream> {
                override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) = ModelLoader.LoadData(model, fetcher)
                    // Answers only URLs on the seed picture host. Any other `GlideUrl` falls
                    // through to the loaders after it.
                    override fun handles(model: GlideUrl) = model.toStringUrl().startsWith("https://img.example/")
                }
                // Nothing was opened, so there is nothing to release.
                override fun teardown() {}
            })
    }
}
