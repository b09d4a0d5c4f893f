package com.norbetia.mall.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import com.norbetia.mall.utils.WeChatUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A phone with WeChat installed as the WeChat OpenSDK sees it: the package signed as the SDK
 * expects and the provider the SDK asks to open a mini programme, which records each launch.
 */
object WeChatPhone {

    /** The mini programmes WeChat was asked to open: (original id, page path). */
    val miniPrograms = mutableListOf<Pair<String?, String?>>()

    /**
     * Records only mini-programme launches, taking the original id and page path from selection
     * args 1 and 2; every query returns no cursor.
     */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? {
            if (uri.path == "/launchWXMiniprogram") miniPrograms += args!![1] to args[2]
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    fun install() {
        // Cleared on each install, so a test sees only its own launches.
        miniPrograms.clear()
        // The expected signature is read from the SDK itself, so the fake package passes the SDK's
        // signature check.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        // This is the authority the SDK queries, so launches reach Provider.
        Robolectric.setupContentProvider(Provider::class.java, "com.tencent.mm.sdk.comm.provider")
        // WeChatUtil keeps the OpenSDK handle of the application it was first made with.
        WeChatUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
