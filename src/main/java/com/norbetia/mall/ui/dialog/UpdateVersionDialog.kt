/*
 * Shows a non-cancellable update prompt whose version name, remark and close icon depend on a
 * VersionBean given through setData, which should come before doBusiness reads it. Tapping update
 * requests the install-packages permission. Once it is granted, the button is disabled and
 * restyled and the caller's observer runs, and downloadComplete later re-enables the button. A
 * forceType of "2" hides the close icon, while any other value, including a null versionInfo,
 * shows it.
 */
package com.norbetia.mall.ui.dialog

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.VersionBean
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.BaseCenterDialog

class UpdateVersionDialog(context: Context, val observer: () -> Unit) : BaseCenterDialog(context) {
    override fun doBusiness() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val tvVersionName = findViewById<TextView>(R.id.tv_version_name)
        tvVersionName.text = versionInfo?.appVersion
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = versionInfo?.remark
        val btnUpdate = findViewById<TextView>(R.id.btn_update)
        btnUpdate.setOnClickListener {
            //检查安装权限
            XXPermissions.with(context)
                .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .request(object : OnPermissionCallback {
                    // Disabling the button here keeps further taps from running the observer again
                    // until downloadComplete enables it.
                    override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                    ) {
                        //允许安装权限后修改样式
                        btnUpdate.isEnabled = false
                        btnUpdate.setBackgroundResource(R.drawable.bt_login_state)
                        observer()
                    }

                    // On denial only a toast is shown. The button stays enabled, so the user can
                    // tap again to retry the request.
                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        ToastView.showLong("拒绝权限无法安装")
                    }
                })
        }

        if (versionInfo?.forceType == "2") {
            findViewById<ImageView>(R.id.icon_close).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.icon_close).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.icon_close).setOnClickListener(View.OnClickListener {
            dismiss()
        })

    }

    var versionInfo: VersionBean? = null
    fun setData(info: VersionBean?) {
        this.versionInfo = info
    }

    fun downloadComplete() {
        findViewById<TextView>(R.id.btn_update).setBackgroundResource(R.drawable.bt_login_state)
        findViewById<TextView>(R.id.btn_update).isEnabled = true
    }

    override fun contentView(): Int {
        return R.layout.dialog_update_version
    }
}
