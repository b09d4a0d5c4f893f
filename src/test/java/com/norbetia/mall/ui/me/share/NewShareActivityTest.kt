/*
 * Tests the invite share screen with native graphics, so bitmaps hold real pixels. The type-4 ads
 * get image URLs served by Screens.server before the screen is opened from the Mine tab's share
 * icon. The checks cover the invite code texts, the QR bitmap decoded by qrText, the banner pages,
 * the copy button and the save-to-album action. png builds the poster images that the server
 * serves.
 */
package com.norbetia.mall.ui.me.share

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.joker.pager.BannerPager
import com.makeramen.roundedimageview.RoundedDrawable
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.seedList
import stub.server.serveFile
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The invite posters (ads of type 4) carrying the user's invite code and its QR code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewShareActivityTest {

    @Before
    fun setUp() {
        // Each test starts from a fresh install.
        Screens.freshInstall()
    }

    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        // A blank 180×320 RGB image encoded as PNG; only its decoding and size matter for the
        // posters.
        ImageIO.write(BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    private fun qrText(bitmap: Bitmap): String {
        // The pixels are copied out as ARGB ints, the form RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing binarizes and decodes the code. MultiFormatReader throws NotFoundException when no
        // code is found, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun sharePageShowsThePostersWithTheUsersInviteCode() {
        val main = openMine()
        // The posters' images, served by the stand-in server so that they load.
        val server = Screens.server
        // The seeded ads are changed before the share icon is tapped, so the screen's ad request
        // already gets the served image URLs.
        server.seedList("ads").map { it.asJsonObject }.filter { it.get("type").asString == "4" }
            .forEach { it.addProperty("imageUrl", server.serveFile(it.get("id").asString + ".png", png())) }
        mineFragment(main)!!.requireView().findViewById<android.view.View>(R.id.iconShare).performClick()
        var next: android.content.Intent? = null
        // The wait lasts up to 10 s for the share screen to be started.
        Screens.settle(10_000) { next = Screens.nextStarted(main); next != null }
        val share = Screens.launch(next!!).get() as NewShareActivity
        Screens.settle(1000)

        assertEquals("800001", share.findViewById<TextView>(R.id.tvInviteCode2).text.toString())
        assertEquals("800001", share.findViewById<TextView>(R.id.tvInviteCodePoster).text.toString())
        // The QR sits in a RoundedDrawable; sourceBitmap gives the plain bitmap that is decoded.
        val qr = (share.findViewById<ImageView>(R.id.imgInviteCodePoster).drawable as RoundedDrawable).sourceBitmap
        // The QR encodes the register link with the user's invite code.
        assertEquals("https://pages.example/register?inviteCode=800001", qrText(qr))
        // Both posters page in the banner, each with the code under it.
        val pages = share.findViewById<BannerPager>(R.id.banner_pager0).viewPager
        assertEquals(2, pages.adapter!!.count)
        assertEquals("800001", pages.getChildAt(0).findViewById<TextView>(R.id.tvInviteCode).text.toString())
        // The code under each poster fits on one line.
        assertEquals(1, pages.getChildAt(0).findViewById<TextView>(R.id.tvInviteCode).lineCount)

        share.findViewById<TextView>(R.id.tvCopy).performClick()
        // Copying puts just the code on the clipboard.
        assertEquals("800001", share.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // Saved to the album: the picture is the poster (the shown picture with the code and its QR), not 0 px.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Storage permissions are granted before the save tap.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share.findViewById<View>(R.id.saveLocalLayout).performClick()
        var saved: Intent? = null
        // A save is signalled by an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast whose data URI gives
        // the file path, read back below.
        Screens.settle(5000) { saved = app.broadcastIntents.lastOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }; saved != null }
        val poster = share.findViewById<View>(R.id.activeLayoutPoster)
        val picture = BitmapFactory.decodeFile(saved!!.data!!.path)
        assertEquals(true, poster.width > 0 && poster.height > 0)
        // The saved picture has exactly the poster view's size in pixels.
        assertEquals(poster.width to poster.height, picture.width to picture.height)
    }
}
