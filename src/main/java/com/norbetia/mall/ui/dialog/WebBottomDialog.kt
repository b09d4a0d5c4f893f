/*
 * Bottom popup acting on a given BrowserView: refresh clears its cache, including disk files, and
 * its form data, reloads the current page and closes the popup, while cancel only closes it.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.norbetia.mall.R
import com.norbetia.mall.widget.BrowserView

class WebBottomDialog(context: Context,var webView:BrowserView) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_web_bottom
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvRefresh).setOnClickListener {
            webView.clearCache(true)
            webView.clearFormData()
            webView.reload()
            this.dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }
    }
}
