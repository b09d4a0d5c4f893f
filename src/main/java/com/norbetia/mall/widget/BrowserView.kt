package com.norbetia.mall.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * WebView set up for the app's H5 pages (JavaScript, DOM storage, mixed content) that follows
 * its owner's lifecycle: paused with the page, destroyed with it.
 */
class BrowserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(MyWebView.getFixedContext(context), attrs, defStyleAttr) {

    /** Open base for page callbacks; links stay inside this view. */
    open class BrowserViewClient : WebViewClient()

    /** Open base for chrome callbacks of the given view. */
    open class BrowserChromeClient(val view: BrowserView) : WebChromeClient()

    /**
     * Applies to every page loaded into this view.
     */
    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        /**
         * http resources also load inside https pages.
         */
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Each call adds another observer. Calling this twice would pause and resume the page
        // twice per event.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> {}
            }
        })
    }

    fun setBrowserViewClient(client: BrowserViewClient) {
        webViewClient = client
    }

    fun setBrowserChromeClient(client: BrowserChromeClient) {
        webChromeClient = client
    }

    private var destroyed = false

    /**
     * Stops loading and frees the page; later calls do nothing. The view stays in its parent, so
     * the screen can still find it while it closes.
     */
    fun onDestroy() {
        // Stops a second destroy() when both ON_DESTROY and a direct call reach here.
        if (destroyed) return
        destroyed = true
        stopLoading()
        removeAllViews()
        destroy()
    }
}
