/*
 * Handles the permission request before scanning. With every requested permission granted, it
 * launches ScanCodeActivity and hands the result to ScanResultCallback. A partial grant only shows
 * a toast.
 */
package com.norbetia.mall.ui.me

import android.content.Intent

import com.hjq.permissions.OnPermissionCallback
import com.norbetia.mall.ui.zxing.ScanCodeActivity

/** Opens the code scanner once all permissions are granted. */
class ScanPermissionCallback(private val fragment: MineFragment) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        if (all) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), ScanCodeActivity::class.java),
                ScanResultCallback(fragment)
            )
        } else {
            // Reached when some but not all permissions were granted; no scan starts.
            fragment.toast("部分權限未申請成功")
        }
    }

    /**
     * Denial falls back to the interface's default handling.
     */
    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        super.onDenied(permissions, never)
    }
}
