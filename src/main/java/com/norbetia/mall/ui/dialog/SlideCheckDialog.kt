/*
 * Shows a dialog holding a WebView that loads the slider verification page at URL and exposes the
 * dialog to that page's scripts as _dsbridge. doBusiness wires the close icon and runs
 * initWebView, which configures and loads the page. The page then reports back through call. When
 * the reported inner code is 0, the five verification strings are stored and passed to the
 * callback registered with successInvoke, so that registration has to happen before the page can
 * succeed.
 */
package com.norbetia.mall.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.norbetia.mall.R
import com.norbetia.mall.widget.BaseCenterDialog

import org.json.JSONException
import org.json.JSONObject

class SlideCheckDialog(context: Context) : BaseCenterDialog(context) {
    private var webView: WebView? = null
    private lateinit var scene: String
    /**
     * Holds the last code the page reported, zero or not. The lateinit strings around it are
     * assigned only on code 0, so reading them before the first success throws.
     */
    private var code = 0
    private lateinit var csessionId: String
    private lateinit var value: String
    private lateinit var sig: String
    private lateinit var token: String

    override fun doBusiness() {
        val tvContent = findViewById<TextView>(R.id.tv_content)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        webView = findViewById(R.id.wvVerify)
        initWebView()
    }

    override fun contentView(): Int {
        return R.layout.dialog_verify
    }


    override fun show() {
        super.show()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        val settings = webView!!.settings
        settings.javaScriptEnabled = true // 启用js
        settings.saveFormData = true // 保存表单数据
        settings.domStorageEnabled = true // 启用本地存储
        // 启用数据库
        settings.databaseEnabled = true
        // 启动缓存
        webView!!.settings.setAppCacheEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // 启用插件
        settings.pluginState = WebSettings.PluginState.ON

        // 允许对文件的操作
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT //缓存模式

        // 如果在SDK是5.0以上构建项目，WebView的默认模式在Android L是
        // WebSettings.MIXED_CONTENT_NEVER_ALLOW，必须经过設置。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        //这行代码必须加上 否则没有alert弹框
        webView!!.webChromeClient = MyWebChromeClient()

        // Passing this exposes only the methods marked @JavascriptInterface, here just call, to
        // the page as window._dsbridge.
        webView!!.addJavascriptInterface(this, "_dsbridge")

        webView!!.loadUrl(URL)
    }

    private class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * WebView runs this on a background thread rather than the UI thread, so successBlock runs
     * there too. args is JSON whose data field is itself a JSON string, so it is parsed twice. For
     * example, {"data":"{\"code\":0,...}"} reaches the callback, while an empty data or a non-zero
     * code returns without calling it.
     */
    @JavascriptInterface
    fun call(methodName: String, args: String?) {
        if ("aliSliderVerify" == methodName) {
            Log.i("aliSliderVerify", args!!)
            try {
                val jsonObjectResult = JSONObject(args)
                val data = jsonObjectResult.getString("data")
                if (!TextUtils.isEmpty(data)) {
                    val jsonObject = JSONObject(data)
                    code = jsonObject.getInt("code")
                    if (code == 0){
                        csessionId = jsonObject.getString("csessionid")
                        value = jsonObject.getString("value")
                        sig = jsonObject.getString("sig")
                        token = jsonObject.getString("token")
                        scene = jsonObject.getString("scene")
                        successBlock(csessionId, value, sig, token, scene)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Read by call on success. If successInvoke has not set it by then, the access throws
     * UninitializedPropertyAccessException, which the JSONException handler does not catch.
     */
    private lateinit var successBlock: (String, String, String, String, String) -> Unit
    fun successInvoke(successBlock: (String, String, String, String,String) -> Unit) {
        this.successBlock = successBlock
        this.dismiss()
    }

    companion object {
        const val URL = "https://verify.shop.example/slider.html"
    }
}
