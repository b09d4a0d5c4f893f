/*
 * Requests camera, storage, package-install and location permissions through XXPermissions, and
 * holds back a repeat request for 48 hours after a denial. Each request method except
 * getLocationPermissionsRepeat first reads a denial timestamp from SpUtil under its own key. If
 * that timestamp is recent, it shows a ConfirmDialog that points to the system settings page and
 * returns without asking. Otherwise it sends the request. A denial writes the current time back
 * under the same key, which starts the cooldown for the next call, and success reaches the caller
 * only when every requested permission is granted.
 */
package com.norbetia.mall.utils

import android.Manifest.permission
import android.app.Activity
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.norbetia.mall.R
import com.norbetia.mall.widget.ConfirmDialog

object PermissionUtils {
    private val cameraPermissions = arrayOf(permission.CAMERA)
    private val storagePermissions = arrayOf(
        permission.WRITE_EXTERNAL_STORAGE,
        permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 获取相机权限
     */
    fun getCameraPermission(context: Activity, callback: PermissionSingleCallback) {
        // A non-null value is the time in milliseconds of the last camera denial, written by
        // onDenied below. Null skips the cooldown and goes straight to the request.
        val time = SpUtil.decodeLong("cameraPermission")
        if (time != null && !XXPermissions.isGranted(context, permission.CAMERA)) {
            val timeSub = System.currentTimeMillis() - time
            val second = timeSub / 1000
            // Integer division truncates, so 47 hours 59 minutes still counts as 47. For example,
            // a denial 10 hours ago gives timeSub = 36,000,000 ms, second = 36,000 and hour = 10,
            // so the dialog appears.
            val hour = second / 60 / 60
            // timeSub > 0 leaves out stored times that are now or later than the current clock,
            // and those fall through to a fresh request. At 48 hours or more the user is asked
            // again.
            if (timeSub > 0 && hour < 48) {
                //小于48小时
                ConfirmDialog.Builder(context)
                    .title(context.getString(R.string.tip))
                    .message("打开相机需手动到设置页开启权限，是否前往？")
                    .setNegativeButtonVisible(true)
                    .setPositive {
                        // Opens the app's permission settings page, because inside the cooldown
                        // the system prompt is not shown again. The callback is not called on this
                        // path.
                        XXPermissions.startPermissionActivity(context)
                    }.build().show()
                LogUtils.d("CAMERA time = $second 秒  format = $hour" + "小时")
                return
            }
        }
        // The request result arrives asynchronously in the anonymous OnPermissionCallback, so
        // success() runs after this method has returned.
        XXPermissions.with(context).permission(permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // On a partial grant, with all false, nothing is reported to the caller.
                    if (all) {
                        //权限申请成功回调
                        callback.success()
                    }
                }

                // Every denial, permanent or not, restarts the 48-hour window by overwriting the
                // stored time.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    //更新权限弹窗拒绝时间
                    SpUtil.encode("cameraPermission", System.currentTimeMillis())
                    //权限被拒绝回调
                    LogUtils.d("never = $never")
                    // never is true when the system will no longer show the prompt, so the toast
                    // sends the user to settings by hand.
                    if (never) {
                        ToastView.showShort("您已永久拒绝访问相机权限，若需要请手动前往设置开启此权限")
                    }
                }
            })

    }

    /**
     * 获取读文件权限
     */
    fun getStoragePermissions(context: Activity, callback: PermissionCallback) {
        val time = SpUtil.decodeLong("storagePermission")
        // Permission.Group.STORAGE is the library's storage group. The cooldown is skipped once
        // every permission in the group is granted.
        if (time != null && !XXPermissions.isGranted(context, *Permission.Group.STORAGE)) {
            val timeSub = System.currentTimeMillis() - time
            val second = timeSub / 1000
            val hour = second / 60 / 60
            if (timeSub > 0 && hour < 48) {
                //小于48小时
                val mDialogBox = ConfirmDialog.Builder(context)
                    .title(context.getString(R.string.tip))
                    .message("访问相册需手动到设置页开启权限，是否前往？")
                    .setNegativeButtonVisible(true)
                    .setPositive {
                        XXPermissions.startPermissionActivity(context)
                    }.build()
                mDialogBox.show()
                LogUtils.d("STORAGE time = $second 秒  format = $hour" + "小时")
                return
            }
        }
        XXPermissions.with(context)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //权限申请成功回调
                        callback.success()
                    }
                }

                // This method never calls fail() on the PermissionCallback it receives. Denial
                // only records the time and, on a permanent denial, shows a toast.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    //更新权限弹窗拒绝时间
                    SpUtil.encode("storagePermission", System.currentTimeMillis())
                    //权限被拒绝回调
                    if (never) {
                        ToastView.showShort("您已永久拒绝访问相册权限，若需要请手动前往设置开启此权限")
                    }
                    LogUtils.d("never = $never")
                }
            })
    }

    /**
     * 安装权限
     */
    fun getInstallPermissions(context: Activity, callback: PermissionSingleCallback) {
        // Unlike the other methods, this cooldown check does not look at whether the permission is
        // already granted. Any stored timestamp younger than 48 hours shows the dialog.
        val time = SpUtil.decodeLong("installPermission")
        if (time != null) {
            val timeSub = System.currentTimeMillis() - time
            val second = timeSub / 1000
            val hour = second / 60 / 60
            if (timeSub > 0 && hour < 48) {
                //小于48小时
                val mDialogBox = ConfirmDialog.Builder(context)
                    .title(context.getString(R.string.tip))
                    .message("安装apk需手动到设置页开启权限，是否前往？")
                    .setNegativeButtonVisible(true)
                    .setPositive {
                        XXPermissions.startPermissionActivity(context)
                    }.build()
                mDialogBox.show()
                LogUtils.d("INSTALL time = $second 秒  format = $hour" + "小时")
                return
            }
        }
        XXPermissions.with(context)
            .permission(permission.REQUEST_INSTALL_PACKAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //权限申请成功回调
                        callback.success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    //更新权限弹窗拒绝时间
                    SpUtil.encode("installPermission", System.currentTimeMillis())
                    //权限被拒绝回调
                    if (never) {
                        ToastView.showShort("您已永久拒绝安装权限，若需要请手动前往设置开启此权限")
                    }
                    LogUtils.d("never = $never")
                }
            })
    }

    /**
     * 获取地理位置权限
     */
    fun getLocationPermissions(context: Activity, callback: PermissionSingleCallback) {
        val time = SpUtil.decodeLong("locationPermission")
        // The cooldown is skipped only when both the coarse and the fine location permission are
        // held.
        if (time != null && !XXPermissions.isGranted(context, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)) {
            val timeSub = System.currentTimeMillis() - time
            val second = timeSub / 1000
            val hour = second / 60 / 60
            if (timeSub > 0 && hour < 48) {
                //小于48小时
                val mDialogBox = ConfirmDialog.Builder(context)
                    .title(context.getString(R.string.tip))
                    .message("访问位置信息需手动到设置页开启权限，是否前往？")
                    .setNegativeButtonVisible(true)
                    .setPositive {
                        XXPermissions.startPermissionActivity(context)
                    }.build()
                mDialogBox.show()
                LogUtils.d("STORAGE time = $second 秒  format = $hour" + "小时")
                return
            }
        }
        // Both location permissions go in one request, so success() needs both granted.
        XXPermissions.with(context)
            .permission(permission.ACCESS_COARSE_LOCATION)
            .permission(permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //权限申请成功回调
                        callback.success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    //更新权限弹窗拒绝时间
                    SpUtil.encode("locationPermission", System.currentTimeMillis())
                    //权限被拒绝回调
                    if (never) {
                        ToastView.showShort("您已永久拒绝访问定位权限，若需要请手动前往设置开启此权限")
                    }
                    LogUtils.d("never = $never")
                }
            })
    }

    /**
     * 获取地理位置权限 可重复多次获取
     */
    fun getLocationPermissionsRepeat(context: Activity, callback: PermissionCallback) {
        // There is no timestamp read or write here, so this can prompt on every call, and the
        // caller hears of a failure through fail().
        XXPermissions.with(context)
            .permission(permission.ACCESS_COARSE_LOCATION)
            .permission(permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //权限申请成功回调
                        callback.success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // fail() fires only on a permanent denial. An ordinary one-time denial reaches
                    // neither success() nor fail().
                    if (never) {
                        //权限被拒绝回调
                        callback.fail()
                    }
                    LogUtils.d("never = $never")
                }
            })
    }

    /**
     * This callback is used by the camera, install and location requests, which report only
     * success.
     */
    interface PermissionSingleCallback {
        fun success()
    }

    /**
     * The storage request uses this callback for success only. getLocationPermissionsRepeat calls
     * both success() and fail().
     */
    interface PermissionCallback {
        fun success()
        fun fail()
    }
}
