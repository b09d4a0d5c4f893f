/*
 * Checks the UpdateVersionDialog that MainActivity shows when the version reported at start is
 * newer. mainOfferingVersion rewrites every version entry whose appType is "0" with version 2.9.0,
 * the given forceType, a remark and optionally a url. It then runs the splash, launches the intent
 * it returns and waits up to 5000 ms for the dialog. setUp keeps the launch-slot ads but sets
 * jumpType 24 on them. The tests then check the close icon, back handling, colours and layout, and
 * for forceType 3 the downloaded file and the install intent.
 */
package com.norbetia.mall.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.UpdateVersionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.MallServer
import stub.server.seedList
import stub.server.serveFile
import java.io.File

/**
 * A newer version reported at start reaches the main screen, which offers it: optional
 * (forceType 1) with a close icon, forced (forceType 2) with none, or downloaded first and then offered
 * for install (forceType 3).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        // The launch slot is an ad slot; with no ad filled the splash hands the version on.
        server.seedList("ads").map { it.asJsonObject }.filter { it.get("type").asString == "5" }
            .forEach { it.addProperty("jumpType", 24) }
    }

    /**
     * forceType is a string, as the seeded entries hold it. A null url leaves each entry's seeded
     * url untouched.
     */
    private fun mainOfferingVersion(forceType: String, url: String? = null): UpdateVersionDialog {
        server.seedList("versions").map { it.asJsonObject }.filter { it.get("appType").asString == "0" }.forEach {
            it.addProperty("appVersion", "2.9.0")
            it.addProperty("forceType", forceType)
            it.addProperty("remark", "新版本说明")
            if (url != null) it.addProperty("url", url)
        }
        val next = Screens.runSplash()!!
        // Checking the target here makes a splash that goes elsewhere fail with a clear message,
        // not as a missing dialog.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        Screens.launch(next)
        Screens.settle(5000) { Screens.showing(UpdateVersionDialog::class.java) != null }
        // The !! fails the test if the dialog never appeared within the 5000 ms.
        return Screens.showing(UpdateVersionDialog::class.java)!!
    }

    @Test
    fun optionalUpdateCanBeClosed() {
        val dialog = mainOfferingVersion("1")

        assertEquals("2.9.0", dialog.findViewById<TextView>(R.id.tv_version_name).text.toString())
        assertEquals("新版本说明", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        val close = dialog.findViewById<ImageView>(R.id.icon_close)
        assertEquals(View.VISIBLE, close.visibility)
        // A white card with the × at its top right and 立即更新 a pink button with white text.
        val card = close.parent as View
        assertEquals(Color.WHITE, (card.background as? ColorDrawable)?.color)
        // Screens.box gives each view's bounds. Equal right and top edges put the close icon in
        // the card's top-right corner.
        assertEquals(Screens.box(card).right, Screens.box(close).right)
        assertEquals(Screens.box(card).top, Screens.box(close).top)
        val update = dialog.findViewById<TextView>(R.id.btn_update)
        assertEquals(Color.WHITE, update.currentTextColor)
        // Taking background.current resolves a state-list background to the drawable in use before
        // its GradientDrawable colour is compared with pinkTheme.
        assertEquals(dialog.context.getColor(R.color.pinkTheme), (update.background?.current as? GradientDrawable)?.color?.defaultColor)
        close.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        val dialog = mainOfferingVersion("2")

        assertEquals(View.GONE, dialog.findViewById<ImageView>(R.id.icon_close).visibility)
        // For forceType 2, a back press must leave the dialog showing, even after 200 ms.
        dialog.onBackPressed()
        Screens.settle(200)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun forcedInstallDownloadsTheApkAndHandsItToTheInstaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES
        )
        val apk = "mall 2.9.0 package".toByteArray()
        // serveFile returns the URL under which these bytes are served, and it becomes the
        // version's url.
        val dialog = mainOfferingVersion("3", server.serveFile("mall-2.9.0.apk", apk))

        val install = dialog.findViewById<TextView>(R.id.btn_update)
        // For forceType 3, the download has already finished when the dialog shows. The button is
        // enabled, and cacheDir/update.apk holds exactly the served bytes.
        assertTrue(install.isEnabled)
        assertTrue(apk.contentEquals(File(RuntimeEnvironment.getApplication().cacheDir, "update.apk").readBytes()))
        install.performClick()
        // The install intent is read from the application's shadow, not from an activity's.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("application/vnd.android.package-archive", next.type)
        // The APK is handed over as a content URI under the app's FileProvider authority, typed as
        // a package archive.
        assertEquals("com.norbetia.mall.fileprovider", next.data!!.authority)
    }
}
