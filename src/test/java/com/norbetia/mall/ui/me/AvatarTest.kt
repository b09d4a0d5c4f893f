/*
 * Runs the profile's avatar change under native graphics. Tapping the head row opens a sheet, the
 * gallery or camera option starts an activity for result, the test hands results back through the
 * shadow activity, and a crop request follows. After the crop result the app uploads the image to
 * app/image and then sends a PUT with avatarUrl. The first test checks the upload's file name,
 * that its base64 decodes to an image, and that u1's avatar now points under the server's files/
 * path. The others check the crop and camera output Uris and that a stored denial time no longer
 * blocks the gallery.
 */
package com.norbetia.mall.ui.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.content.FileProvider
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.blankj.utilcode.util.UtilsFileProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** A new avatar picked from the gallery, cropped, uploaded (POST app/image) and saved to the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTest {

    @Before
    fun setUp() {
        // Each test starts from a fresh install with storage granted, which the gallery path
        // needs.
        Screens.freshInstall()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // FileProvider keeps the roots it read for the whole process; this test has a cache dir of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** A picked photo as the gallery hands it over: a content Uri (the app's own file provider, registered with grants) of a 64x48 image. */
    private fun photo(): android.net.Uri {
        val app = RuntimeEnvironment.getApplication()
        // Registers UtilsFileProvider under this authority with grants allowed, so the content Uri
        // built below is served by a live provider when the app reads it.
        val info = android.content.pm.ProviderInfo().apply { authority = "com.norbetia.mall.utilcode.fileprovider"; grantUriPermissions = true }
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(info)
        // The picked file sits in filesDir under the utilcode authority, which differs from the
        // app's own fileprovider authority the crop output is expected to use.
        val file = File(app.filesDir, "picked.png")
        // A solid red 64x48 bitmap saved as PNG at quality 100 gives the later upload a decodable
        // image.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(app, "com.norbetia.mall.utilcode.fileprovider", file)
    }

    @Test
    fun pickedImageIsUploadedAndBecomesTheAvatar() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.headLayout).performClick()
        val sheet = Screens.showingDialog()!!
        // The three option texts are read by id and compared as an ordered list.
        assertEquals(listOf("从相册选择", "拍照", "取消"), listOf(R.id.tvSelectPicture, R.id.tvTakePicture, R.id.tvCancel).map { sheet.findViewById<android.widget.TextView>(it).text.toString() })
        sheet.findViewById<View>(R.id.tvSelectPicture).performClick()
        val pickRequest = Screens.nextStarted(profile)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pickRequest.action)

        // Handing back the pick with the photo's content Uri makes the profile start a crop next.
        shadowOf(profile).receiveResult(pickRequest, Activity.RESULT_OK, Intent().setData(photo()))
        val cropRequest = Screens.nextStarted(profile)!!
        assertEquals("com.android.camera.action.CROP", cropRequest.action)
        // The crop result carries only RESULT_OK, with no data intent.
        shadowOf(profile).receiveResult(cropRequest, Activity.RESULT_OK, null)

        // waitFor's result is asserted, so the test fails unless a PUT carrying avatarUrl shows up
        // in time.
        assertTrue(waitFor { Screens.server.requests().any { it.method == "PUT" && it.body.contains("avatarUrl") } })
        // single fails if app/image was called zero times or more than once.
        val upload = Screens.server.requests().single { it.path.endsWith("app/image") }
        val body = com.google.gson.JsonParser.parseString(upload.body).asJsonObject
        assertEquals("head.jpg", body["fileName"].asString)
        // The base64 field must decode to bytes that BitmapFactory reads as an image; a null
        // bitmap fails the test.
        val sent = Base64.getDecoder().decode(body["base64"].asString)
        assertTrue(BitmapFactory.decodeByteArray(sent, 0, sent.size) != null)
        val avatar = Screens.server.user("u1")["avatarUrl"].asString
        assertTrue(avatar.startsWith(Screens.server.baseUrl() + "files/"))
    }

    @Test
    fun pickedPhotoIsCroppedIntoTheAppsOwnCopy() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.headLayout).performClick()
        Screens.showingDialog()!!.findViewById<View>(R.id.tvSelectPicture).performClick()
        val pickRequest = Screens.nextStarted(profile)!!
        shadowOf(profile).receiveResult(pickRequest, Activity.RESULT_OK, Intent().setData(photo()))
        // The crop writes to the app's cache copy, never over the gallery's photo.
        val cropRequest = Screens.nextStarted(profile)!!
        // The crop output must sit under the app's fileprovider authority and equal the crop
        // input, so the crop works on the app's copy rather than the picked Uri.
        val output = cropRequest.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.norbetia.mall.fileprovider", output.authority)
        assertEquals(output, cropRequest.data)
    }

    @Test
    fun photoTakenWithTheCameraIsUploadedFromItsCacheFile() {
        // Camera permission is granted before the profile opens, so the camera option starts a
        // capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.headLayout).performClick()
        Screens.showingDialog()!!.findViewById<View>(R.id.tvTakePicture).performClick()
        val capture = Screens.nextStarted(profile)!!
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The capture target is under the app's own fileprovider authority, like the crop output.
        assertEquals("com.norbetia.mall.fileprovider", output.authority)

        // The camera writes its photo where the app asked.
        profile.contentResolver.openOutputStream(output)!!.use {
            // A 40x30 blue JPEG at quality 90 is written through the content resolver into the
            // capture Uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null)
        val cropRequest = Screens.nextStarted(profile)!!
        // The crop works on the same Uri the camera wrote, and the upload follows from it.
        assertEquals(output, cropRequest.data)
        shadowOf(profile).receiveResult(cropRequest, Activity.RESULT_OK, null)

        assertTrue(waitFor { Screens.server.requests().any { it.method == "PUT" && it.body.contains("avatarUrl") } })
        assertTrue(Screens.server.requests().any { it.path.endsWith("app/image") })
    }

    @Test
    fun galleryGrantedInTheSettingsAfterADenialOpensThePicker() {
        // Stores under storagePermission a time one hour back (60 * 60 * 1000 = 3,600,000 ms
        // before now), as after an earlier denial, while setUp has granted storage; the picker
        // must still start.
        SpUtil.encode("storagePermission", System.currentTimeMillis() - 60 * 60 * 1000)
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.headLayout).performClick()
        Screens.showingDialog()!!.findViewById<View>(R.id.tvSelectPicture).performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, Screens.nextStarted(profile)!!.action)
    }
}
