/*
 * Lets a WebView be created from code or XML, and swaps the context on API 21 and 22 before it
 * reaches the WebView constructor.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class MyWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : WebView(getFixedContext(context), attrs, defStyleAttr, defStyleRes) {

    companion object {
        // On API 21 and 22 the WebView gets a context with a fresh default configuration
        fun getFixedContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(
                Configuration()
            ) else context
        }
    }


}
