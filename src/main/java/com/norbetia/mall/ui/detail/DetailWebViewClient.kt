/*
 * Both loading overloads push the requested URL into the same WebView and return true, so links
 * stay inside this view.
 */
package com.norbetia.mall.ui.detail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DetailWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && view != null) {
            view.loadUrl(url)
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request still reaches loadUrl, with the string "null".
        view?.loadUrl(request?.url.toString())
        return true
    }
}
