/*
 * Downloads an update APK with OkHttp into the app cache as update.apk, shows progress in a
 * notification, and starts the system installer on that file; it also checks whether certain apps
 * are installed. download and installApk share only that fixed cache path, so installApk is meant
 * to run after download's observer fires. The observer fires on the main thread once the whole
 * body has been written. Failed downloads are only logged, so the observer never runs for them,
 * and the app checks read the package manager on their own.
 */
package com.norbetia.mall.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AppUpdateUtil {

    private const val MESSAGES_CHANNEL = "messages"


    private lateinit var notificationManager: NotificationManager

    /**
     * Removes any earlier update.apk before the call is enqueued, so a stale file cannot be
     * installed after a new download starts. enqueue returns at once, so the toast at the end
     * shows before any bytes arrive.
     */
    fun download(context: Context, url: String, observer: () -> Unit) {
        val apkFile = File(MyApplication.context.cacheDir, "update.apk")
        if (apkFile.exists()) {
            apkFile.delete()
        }
        val request = Request.Builder().url(url).build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            // 下载进度通知
            val builder = MyNotificationUtils.getNotificationBuilder(context, "正在下载", "示例商城", "miyi")

            // Network errors are only logged: no notification is shown or cleared, and observer is
            // not called.
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.d("DownloadUtil", "Apk Download failure")
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status closes the response and returns without touching the file or
                // calling the observer.
                if (!response.isSuccessful) {
                    response.close()
                    LogUtils.d("DownloadUtil", "Apk Download failure")
                    return
                }
                val inputStream = response.body!!.byteStream()
                val fileOutputStream = FileOutputStream(apkFile)
                val buffer = ByteArray(1024)
                var len = 0
                var total: Long = 0
                // 单独打开一个连接以获取文件总长度
                val hconn = URL(url).openConnection() as HttpURLConnection
                // The total length comes from the Content-Length header of a second connection to
                // the same URL, while the OkHttp body is what gets saved.
                val max = hconn.contentLength
                while (inputStream.read(
                        buffer
                    ).also { len = it } != -1
                ) {
                    fileOutputStream.write(buffer, 0, len)
                    total += len.toLong()
                    // Percentage of the total written so far, e.g. 512,000 of 1,024,000 bytes
                    // gives (0.5 * 100) = 50.
                    val progress = ((total.toFloat() / max) * 100).toInt()

                    // Progress is posted once per 1024-byte buffer, and setOnlyAlertOnce keeps
                    // these frequent updates silent after the first.
                    builder.setOnlyAlertOnce(true)
                    builder.setProgress(100, progress, false)
                    builder.setContentText("下载$progress%")
                    // The launcher icon's resource id serves as the notification id, so each
                    // notify replaces the previous one and the cancel after the loop removes it.
                    MyNotificationUtils.getManager(context).notify(
                        R.mipmap.ic_launcher, builder.build()
                    )
                }
                MyNotificationUtils.cancleNotification(context, R.mipmap.ic_launcher)
                LogUtils.d("DownloadUtil", "Apk Download success")
                // OkHttp runs this callback on a background thread, so observer is posted to the
                // main thread.
                ThreadUtils.runOnUiThread {
                    observer()
                }
            }
        })
        ToastView.showLong(MyApplication.context.getString(R.string.downloading))
    }


    /**
     * Opens the package installer on update.apk in the cache directory; nothing here checks that
     * the file exists.
     */
    fun installApk(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(MyApplication.context.cacheDir, "update.apk")
        // From Android 7.0, file URIs cannot be handed to other apps, so a FileProvider content
        // URI with a temporary read grant is used; the authority string must match the app's
        // provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上
            val apkUri: Uri = FileProvider.getUriForFile(
                context,
                MyApplication.context.packageName + ".fileprovider",
                apkFile
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK lets a context that is not an Activity start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            // 7.0以下
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri = Uri.fromFile(apkFile)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }


    /**
     * 判断是否安装某个app
     */
    fun isInstallApp(context: Context, packName: String): Boolean {
        // Each installed package name is lowercased before an exact comparison, so packName must
        // be given in lowercase to ever match.
        val packageInfo = context.packageManager.getInstalledPackages(0)
        packageInfo.forEachIndexed { index, _ ->
            val temp = packageInfo[index].packageName
            if (temp.lowercase(Locale.ENGLISH) == packName)
                return true
        }
        return false
    }

    /**
     * 是否安装支付宝
     */
    fun isAliPayInstalled(context: Context): Boolean {
        val uri: Uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Instead of scanning packages, this checks whether any activity handles the alipays URI
        // scheme; a null result means none does.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    fun isWeixinAvilible(context: Context): Boolean {
        val packageInfoList: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
        // Linear scan for an exact package-name match that returns on the first hit.
        for (i in packageInfoList.indices) {
            if (packageInfoList[i].packageName.equals("com.tencent.mm")) {
                return true
            }
        }
        return false
    }

}
