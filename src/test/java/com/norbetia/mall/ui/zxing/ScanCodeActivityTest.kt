/*
 * Tests the invite scanner opened from the Mine tab's scan icon. Each test feeds it either a QR
 * code drawn into a PNG and picked through a faked album result, or decoded text given straight to
 * its analyze callback. A code whose JSON has mark "MS99" finishes the scanner with RESULT_CODE;
 * the test hands that result to MainActivity, which asks the stub server's invite_info endpoint
 * and shows InvitedInfoDialog. Submitting makes the inviter the user's parentId and the Mine tab
 * then names them. An unknown code shows an error in the dialog, and another mark is refused with
 * a toast and no request.
 */
package com.norbetia.mall.ui.zxing

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.dialog.InvitedInfoDialog
import com.norbetia.mall.ui.login.LoginJobs
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** An invite QR code picked from the album binds its inviter to the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCodeActivityTest {

    /**
     * The shared stub server whose recorded requests and user records the tests read back.
     */
    private val server = Screens.server

    @Before
    fun setUp() {
        Screens.freshInstall()
        // Granted before each test so the scanner and the album pick run without a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** A picture of a QR code of [text], as the album holds it. */
    private fun qrPicture(text: String): Uri {
        // A 300 by 300 bit matrix; its width and height give the picture size drawn below.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        // Set modules become black pixels and the rest white, so the decoder sees dark modules on
        // a light ground.
        for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m.get(x, y)) 0 else 0xFFFFFF)
        // The temp file is removed when the JVM exits; Uri.fromFile gives the file URI that the
        // pick result carries.
        val file = File.createTempFile("invite", ".png").apply { deleteOnExit() }
        ImageIO.write(img, "png", file)
        return Uri.fromFile(file)
    }

    /** Opens the scanner from the Mine tab's scan icon and picks [picture] from the album. */
    private fun scanFromAlbum(main: MainActivity, picture: Uri): ScanCodeActivity {
        // The settle lets the click's work run before the started intent is read.
        mineFragment(main)!!.requireView().findViewById<View>(R.id.imgScan).performClick()
        Screens.settle(500)
        val scan = Screens.launch(Screens.nextStarted(main)!!).get() as ScanCodeActivity
        scan.findViewById<View>(R.id.iv_option).performClick()
        val pick = Screens.nextStarted(scan)!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Delivers RESULT_OK with the picture's URI as data, as if the user chose it in the album.
        shadowOf(scan).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(picture))
        // Gives decoding time to finish before the caller checks whether the scanner finished or
        // toasted.
        Screens.settle(500)
        return scan
    }

    @Test
    fun albumInviteCodeShowsTheInviterAndBindsThem() {
        val main = openMine()
        // A code with the platform mark and invite code 800003, which the server resolves to the
        // user u3 named 新用户3.
        val scan = scanFromAlbum(main, qrPicture("{\"mark\":\"MS99\",\"inviteCode\":\"800003\"}"))
        assertTrue(scan.isFinishing)
        assertEquals(ScanCodeActivity.RESULT_CODE, shadowOf(scan).resultCode)
        // The scanner's result is handed to MainActivity by hand, with the scanner's own intent as
        // the request.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        // The dialog only appears after the invite_info round trip, so this waits for it.
        Screens.settle(3000) { Screens.showing(InvitedInfoDialog::class.java) != null }
        val dialog = Screens.showing(InvitedInfoDialog::class.java)!!
        assertEquals("新用户3", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        // The code sent to the server is the one read from the picture.
        assertEquals("800003", server.requests().last { it.path.endsWith("/invite_info") }.param("inviteCode"))
        // The heading first, then the picture, the name and 您已被…邀请, then 提交.
        assertEquals("填写邀请码，绑定邀请人", dialog.findViewById<TextView>(R.id.tvTip).text.toString())
        assertEquals("您已被新用户3邀请", dialog.findViewById<TextView>(R.id.tvInviteInfo).text.toString())
        // Screens.above is checked pair by pair, so the list order is the vertical order on
        // screen.
        listOf(R.id.tvTip, R.id.imgHead, R.id.tvName, R.id.tvInviteInfo, R.id.btnCommit).map { dialog.findViewById<View>(it) }
            .zipWithNext().forEach { (a, b) -> assertTrue(Screens.above(a, b)) }
        dialog.findViewById<View>(R.id.btnCommit).performClick()

        // Binding is asynchronous: the toast marks its end, after which the dialog is closed and
        // u1's parentId on the server is u3.
        Screens.settle(3000) { LoginJobs.toast() == "绑定成功" }
        assertEquals("绑定成功", LoginJobs.toast())
        assertFalse(dialog.isShowing)
        assertEquals("u3", server.user("u1")!!.get("parentId").asString)
        // The Mine tab reloads the user and names the new inviter.
        val mine = mineFragment(main)!!.requireView()
        // The Mine tab reloads the user asynchronously, so the name is awaited before it is
        // asserted.
        Screens.settle(3000) { mine.findViewById<TextView>(R.id.tvParentInviteName).text.toString() == "新用户3" }
        assertEquals("新用户3", mine.findViewById<TextView>(R.id.tvParentInviteName).text.toString())
    }

    @Test
    fun anUnknownInviteCodeShowsTheErrorUnderTheHeading() {
        val main = openMine()
        // 123456 is not an invite code the server knows.
        val scan = scanFromAlbum(main, qrPicture("{\"mark\":\"MS99\",\"inviteCode\":\"123456\"}"))
        shadowOf(main).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        Screens.settle(3000) { Screens.showing(InvitedInfoDialog::class.java) != null }
        val dialog = Screens.showing(InvitedInfoDialog::class.java)!!
        // 提示 first, then the picture and the error in place of the name, then 提交.
        assertEquals("提示", dialog.findViewById<TextView>(R.id.tvTip).text.toString())
        assertEquals("邀请码不存在", dialog.findViewById<TextView>(R.id.tvError).text.toString())
        // The error takes the name's place, so the name view is not shown.
        assertFalse(dialog.findViewById<View>(R.id.tvName).isShown)
        listOf(R.id.tvTip, R.id.imgHead, R.id.tvError, R.id.btnCommit).map { dialog.findViewById<View>(it) }
            .zipWithNext().forEach { (a, b) -> assertTrue(Screens.above(a, b)) }
        // In this state the commit button only closes the dialog.
        dialog.findViewById<View>(R.id.btnCommit).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCodeOfAnotherAppIsRefusedOnTheScanner() {
        val main = openMine()
        // The same invite code but another mark is refused on the scanner itself.
        val scan = scanFromAlbum(main, qrPicture("{\"mark\":\"OTHER\",\"inviteCode\":\"800003\"}"))
        assertEquals("请扫描正确的平台二维码", LoginJobs.toast())
        // The scanner stays open and no invite_info request is made.
        assertFalse(scan.isFinishing)
        assertFalse(server.requests().any { it.path.endsWith("/invite_info") })
    }

    @Test
    fun aScannedLinkEndingInTheInviteCodeHandsItBack() {
        val main = openMine()
        mineFragment(main)!!.requireView().findViewById<View>(R.id.imgScan).performClick()
        Screens.settle(500)
        val scan = Screens.launch(Screens.nextStarted(main)!!).get() as ScanCodeActivity
        // The callback is called directly with a decoded link and no bitmap; only the code at the
        // end of the link, 800003, is handed back.
        scan.analyzeCallback.onAnalyzeSuccess(null, "https://mall.example/register?type=ms99&inviteCode=800003")
        assertTrue(scan.isFinishing)
        assertEquals("800003", shadowOf(scan).resultIntent.getStringExtra(CodeUtils.RESULT_STRING))
    }
}
