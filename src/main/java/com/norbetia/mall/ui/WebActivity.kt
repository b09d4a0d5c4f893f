/*
 * Hosts a BrowserView that loads the URL from the launch intent with a stored Referer header,
 * shows load progress and a title, and sends payment and custom-scheme links to other apps.
 * initData wires the view clients, the JavaScript bridge, the title and the option menu, then
 * calls initWechatPay, which installs a WebViewClient. That client's shouldOverrideUrlLoading
 * decides, per link, whether to hand it to another app, let the WebView load it, or load it here
 * with a chosen Referer. The title field is shared between initData and the chrome client: a title
 * from the intent wins, and otherwise the page's own title is shown. Back presses walk the WebView
 * history before the screen closes.
 */
package com.norbetia.mall.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.base.NoViewModel
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.BrowserActivityBinding
import com.norbetia.mall.ui.dialog.WebBottomDialog
import com.norbetia.mall.ui.vip.UpgradeVipActivity
import com.norbetia.mall.ui.vip.VipActivity
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.BrowserView
import com.norbetia.mall.widget.TitleView

class WebActivity : BaseActivity<NoViewModel, BrowserActivityBinding>() {

    /**
     * Holds the title extra as text; an absent extra becomes the string "null", which the checks
     * in initData and onReceivedTitle treat as no title.
     */
    var title: String = ""


    companion object {
        /**
         * Puts only the url extra, so the screen ends up showing the page's own title.
         */
        fun start(context: Context, url: String) {
            val intent = Intent()
            intent.setClass(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * @param title 标题，为空时使用网页标题
         */
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent()
            intent.setClass(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<BrowserView>(R.id.browserView).setLifecycleOwner(this)
    }

    override fun initData() {
        findViewById<BrowserView>(R.id.browserView).setBrowserViewClient(MyBrowserViewClient())
        findViewById<BrowserView>(R.id.browserView).setBrowserChromeClient(MyBrowserChromeClient(findViewById<BrowserView>(R.id.browserView)))
        findViewById<BrowserView>(R.id.browserView).addJavascriptInterface(MyJavascriptInterface(this), "injectedObject")

        val hashMap: HashMap<String, String> = HashMap()
        // Sends the stored first payment URL as Referer on the initial load, falling back to an
        // empty value when nothing is stored.
        hashMap["Referer"] = SpUtil.decodeString("weChatPayFirstUrl") ?: ""
        findViewById<BrowserView>(R.id.browserView).loadUrl(intent.getStringExtra("url").toString(), hashMap)
        // Logs only the part before ?token=, so a token in the query stays out of the log; a URL
        // without that marker is logged whole.
        LogUtils.d("url = ${intent.getStringExtra("url")?.substringBefore("?token=")}")

        // Casting a missing extra to String? and calling toString gives "null"; e.g.
        // start(context, url) leaves title as "null", the setTitle below is skipped, and
        // onReceivedTitle fills the title in later.
        title = (intent.getStringExtra("title") as String?).toString()
        if (title.isNotBlank() && "null" != title) findViewById<TitleView>(R.id.titleView).setTitle(title)
        findViewById<TitleView>(R.id.titleView).setBackClick {
            finish()
            findViewById<BrowserView>(R.id.browserView).onDestroy()
        }

        // Runs after the browser clients are registered and assigns its own WebViewClient to the
        // view.
        initWechatPay()
        findViewById<TitleView>(R.id.titleView).setOptionClick {
            XPopup.Builder(this).asCustom(WebBottomDialog(this, findViewById<BrowserView>(R.id.browserView))).toggle()
        }
    }

    /**
     * Deletes the two named WebView databases from the app's database directory; deleteDatabase
     * returns false when one is absent.
     */
    private fun clearCache() {
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
    }


    override fun onDestroy() {
        super.onDestroy()
        clearCache()
        findViewById<BrowserView>(R.id.browserView).onDestroy()
    }

    /**
     * Shows the progress bar while a page loads and hides it and calls dismissLoading when the
     * page finishes; load errors are ignored.
     */
    inner class MyBrowserViewClient : BrowserView.BrowserViewClient() {

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            findViewById<ProgressBar>(R.id.pb_browser_progress).visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            findViewById<ProgressBar>(R.id.pb_browser_progress).visibility = View.GONE
            dismissLoading()
        }
    }

    inner class MyJavascriptInterface(var context: Context) {

        /**
         * Page JavaScript calls injectedObject.jumpToApp() to close this screen and any open
         * UpgradeVipActivity and VipActivity.
         */
        @JavascriptInterface
        fun jumpToApp() {
            finish()
            ActivityUtils.finishActivity(UpgradeVipActivity::class.java)
            ActivityUtils.finishActivity(VipActivity::class.java)
        }
    }

    inner class MyBrowserChromeClient constructor(view: BrowserView) :
        BrowserView.BrowserChromeClient(view = view) {

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        }

        /**
         * Shows the page's title only when no usable title came with the intent (empty or "null"),
         * so an explicit title is never replaced.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            title?.apply {
                if (this@WebActivity.title.isEmpty() || "null" == this@WebActivity.title)
                    findViewById<TitleView>(R.id.titleView).setTitle(this)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // newProgress runs from 0 to 100 and is fed straight into the bar.
            findViewById<ProgressBar>(R.id.pb_browser_progress).progress = newProgress
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback
        ) {
            // Grants location to every origin that asks, without retaining the grant, so the
            // prompt comes back on the next request; the super call runs afterwards.
            callback.invoke(origin, true, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }


    private fun setAppInfoCookies(cookie:String) {
        // 提供一个cookie给webView
        val cookieList: ArrayList<String> = ArrayList()
        // Strips the bearer prefix so the cookie carries the bare token; a missing token gives
        // token=null.
        cookieList.add("token=" + SpUtil.decodeString("token").toString().replace("bearer ", ""))
        syncCookie(
            intent.getStringExtra("url").toString(),
            cookieList
        )
    }


    private fun syncCookie(url: String, cookieList: ArrayList<String>?) {
        // The sync manager must be created before CookieSyncManager.getInstance is used on
        // releases below Lollipop.
        @Suppress("DEPRECATION") CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (cookieList != null && cookieList.size > 0) {
            for (cookie: String in cookieList) {
                cookieManager.setCookie(url, cookie)
            }
        }
        cookieManager.getCookie(url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes cookies to persistent storage so the WebView sends them on its next request.
            cookieManager.flush()
        } else {
            @Suppress("DEPRECATION") CookieSyncManager.getInstance().sync()
        }
    }

    private fun reload() {
        findViewById<BrowserView>(R.id.browserView).reload()
    }

    fun initWechatPay() {
        findViewById<BrowserView>(R.id.browserView).webViewClient = object : WebViewClient() {
            // Referer for the next wx.tenpay.com load; each such load replaces it with the URL it
            // just loaded.
            var referer: String = "https://tq.jfshou.cn"

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Checked on every link: if the launch URL contains the stored first URL, that URL
                // becomes the Referer again, overriding whatever an earlier tenpay load stored.
                if (intent.getStringExtra("url").toString().contains(SpUtil.decodeString("weChatPayFirstUrl").toString())) {
                    //如果第一次请求URL中包含第一次请求的URL，则将referer设置成第一次请求的URL
                    referer = SpUtil.decodeString("weChatPayFirstUrl").toString()
                }
                try {
                    // Payment-app schemes open directly; if no app handles them startActivity
                    // throws, and returning false lets the WebView try the URL itself.
                    if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") // 支付宝
                    ) {
                        //如果是第三方支付应用，则直接打开
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        this@WebActivity.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }

                //如果是饿了么的连接,则返回false
                if (url.contains("ele.")) return false

                LogUtils.e("url : $url")
                // tbopen links are swallowed: returning true without starting anything keeps them
                // from opening at all.
                if(url.startsWith("tbopen")){
                    return true
                }
                // Example: with referer holding the first URL, a link to wx.tenpay.com is loaded
                // with that Referer and referer then becomes that link, unless the check above
                // resets it on the next call.
                if (url.contains("https://wx.tenpay.com")) {
                    //用特定的referer打开
                    val hashMap: HashMap<String, String> = HashMap()
                    hashMap["Referer"] = referer
                    view.loadUrl(url, hashMap)
                    //将referer设置成当前请求的URL
                    referer = url
                    return true
                }
                // Any other non-http scheme goes out as a browsable VIEW intent resolved by its
                // action, data and category; whether it opens or fails with the toast, returning
                // true keeps the WebView from loading it.
                if (!url.startsWith("http")) {
                    print("处理自定义scheme-->$url")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        this@WebActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastView.showShort("您所打开的第三方App未安装！")
                    }
                    return true
                }
                // Remaining http(s) links load in this view with no extra headers; returning true
                // stops the WebView from loading them a second time.
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.pb_browser_progress).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.pb_browser_progress).visibility = View.GONE
                dismissLoading()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first; only when none is left does the default
            // handling close the activity.
            if (findViewById<BrowserView>(R.id.browserView).canGoBack()) {
                findViewById<BrowserView>(R.id.browserView).goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun layoutId() = R.layout.browser_activity
}
