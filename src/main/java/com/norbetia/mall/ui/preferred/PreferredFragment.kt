/*
 * Hosts a Youzan mall page in a YouzanBrowser and connects its SDK events to the app's login,
 * sharing and file picking. initView reads the target URLs from the arguments, subscribes to the
 * browser's events and starts a one-tap Youzan login, whose first success loads url. An
 * authorization-success event asks the view model to check the login again. A 200 result sets
 * youZanLoginSuccess, loads the goods-detail or stored shop page and logs in once more, so the
 * token is synced and passed to youZanAuth. fileRequestCode carries a chooser request into
 * onActivityResult, and the lifecycle callbacks forward pause, resume and destroy to the browser.
 */
package com.norbetia.mall.ui.preferred

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dravevel.mvvm.utils.SpUtil
import com.dravevel.mvvm.utils.SpUtil.decodeBoolean
import com.dravevel.mvvm.utils.SpUtil.decodeString
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.PreferredFragmentBinding
import com.norbetia.mall.network.entity.YouZanBean
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsAuthorizationErrorEvent
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdkx5.YouzanBrowser
import java.net.URL

class PreferredFragment : MyFragment<HomeViewModel, PreferredFragmentBinding>(),
    View.OnClickListener {
    /**
     * Request code of the most recent file-chooser event, kept so onActivityResult can hand the
     * result back to the same request; it is 0 until a chooser fires.
     */
    private var fileRequestCode = 0
    /**
     * Set true in onCreateView and false in onDestroyView, so it is true only while the view
     * exists.
     */
    private var mIsWebViewAvailable = false

    /**
     * Read only by the auth-event handler to fill the synced cookie key and value; while null,
     * both token fields stay null.
     */
    var config: YouZanBean? = null
    private var url = ""
    private var openId: String? = null
    private var goodsDetailUrl = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mIsWebViewAvailable = true

        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * Set true once the view model's repeated login check returns code 200; loginYouZan's success
     * handler uses it to skip reloading url and to allow the token sync.
     */
    var youZanLoginSuccess = false

    override fun initView(savedInstanceState: Bundle?) {
        // newInstance() sets no arguments, so a fragment built that way subscribes to nothing and
        // loads no page.
        if (arguments == null) return
        // A missing key falls back to an empty string, so the check on goodsDetailUrl fails.
        url = requireArguments().getString("url") ?: ""
        // newInstance(url) sets only "url", so goodsDetailUrl stays empty and a successful check
        // loads the stored shop URL instead.
        goodsDetailUrl = requireArguments().getString("youzanDetialUrl") ?: ""
        // Must run before the chrome client is set and after the URLs are read, because the event
        // handlers and the first login use url and goodsDetailUrl.
        initLogin()
        // Observed with the view's lifecycle, so a login result reloads the page while the view
        // exists.
        viewModel.youZanLoginResult.observe(viewLifecycleOwner, {
            requireView().findViewById<YouzanBrowser>(R.id.webView).reload()
        })
        requireView().findViewById<YouzanBrowser>(R.id.webView).setWebChromeClient(MyWebChromeClient())
        webViewSetting()
    }

    private fun webViewSetting() {
        val webSettings = requireView().findViewById<YouzanBrowser>(R.id.webView).settings
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null) {
                try {
                    // requireActivity throws once the fragment is detached; the empty catch drops
                    // the title update in that case.
                    if (requireActivity() is YouZanActivity) {
                        (requireActivity() as YouZanActivity).setTitle(title)
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            if (callback != null) {
                // Reports the custom view as hidden right after it is shown, so full-screen web
                // content is never kept on screen.
                callback.onCustomViewHidden()
            }
        }
    }

    private inner class MyWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    fun getWebView(): YouzanBrowser {
        return mBinding.webView
    }

    /**JS 交互 */
    private fun initLogin() {
        // On an authorization error the dialog offers only a positive button, which finishes the
        // host.
        requireView().findViewById<YouzanBrowser>(R.id.webView).subscribe(object : AbsAuthorizationErrorEvent() {
            override fun call(context: Context?, code: Int, msg: String?) {
                //处理异常回调
                LogUtils.e(msg)
                ConfirmDialog.Builder(requireContext())
                    .title("提示").message("授权失败请稍后重试")
                    .setNegativeButtonVisible(false)
                    .setPositive {
                        finish()
                    }.build().show()
            }
        })
        requireView().findViewById<YouzanBrowser>(R.id.webView).subscribe(object : AbsShareEvent() {
            override fun call(context: Context?, data: GoodsShareModel?) {
                //处理分享的回调
                Thread {
                    try {
                        val options = BitmapFactory.decodeStream(
                            URL(
                                data?.imgUrl
                            ).openStream()
                        )
                        val bitmap: Bitmap =
                            Bitmap.createScaledBitmap(options, 120, 120, true)
                        WeChatUtil.getInstance(requireContext())
                            .shareUrl(data?.link, data?.title, bitmap, data?.desc, 0)
                    } catch (e: Exception) {
                        //分享失败
                    }
                }.start()
            }
        })
        requireView().findViewById<YouzanBrowser>(R.id.webView).subscribe(object : AbsChooserEvent() {
            override fun call(context: Context?, intent: Intent?, requestCode: Int) {
                //处理图片上传的回调
                fileRequestCode = requestCode
                startActivityForResult(intent, requestCode)
            }
        })
        requireView().findViewById<YouzanBrowser>(R.id.webView).subscribe(object : AbsAuthorizationSuccessEvent() {
            override fun call(context: Context?) {
                //处理授权成功的回调
                LogUtils.e("有赞sdk授权成功")
                // Its result is delivered to the youZanCheckLoginAgain observer registered below.
                viewModel.youZanCheckLoginAgain()
                LogUtils.e("youzanUrl = ${decodeString("youzanShopUrl")}")
            }
        })

        // Observed with the fragment's own lifecycle rather than the view's. A 200 result loads a
        // page and logs in again; any other code shows a dialog that finishes the host.
        viewModel.youZanCheckLoginAgain.observe(this, {
            if (it.code == 200) {
                youZanLoginSuccess = true
                if (goodsDetailUrl.isNotBlank()) {
                    requireView().findViewById<YouzanBrowser>(R.id.webView).loadUrl(goodsDetailUrl)
                } else {
                    requireView().findViewById<YouzanBrowser>(R.id.webView).loadUrl(decodeString("youzanShopUrl"))
                }
                // This second login runs with youZanLoginSuccess already true, so its success
                // handler skips loading url and goes straight to syncing the token and calling
                // youZanAuth.
                loginYouZan()
            } else {
                ConfirmDialog.Builder(requireContext())
                    .title("提示").message("手机号未授权")
                    .setNegativeButtonVisible(false)
                    .setPositive {
                        finish()
                    }.build().show()
            }
        })

        // The auth-event handler is subscribed only when the stored youZanAuthIsSuccess flag is
        // true.
        if (decodeBoolean("youZanAuthIsSuccess") == true) {
            requireView().findViewById<YouzanBrowser>(R.id.webView).subscribe(object : AbsAuthEvent() {
                override fun call(context: Context?, isShowLoginTip: Boolean) {
                    //处理登录验证的回调
                    LogUtils.e(isShowLoginTip.toString())
                    // A login through loginYouZan happens only when isLogin() is false and the SDK
                    // asks to show a login tip. In the other two cases a token built from config's
                    // cookie is synced to the SDK and the browser.
                    if (isLogin()) {
                        val syncToken = YouzanToken()
                        syncToken.cookieKey = config?.cookieKey
                        syncToken.cookieValue = config?.cookieValue ?: null
                        YouzanSDK.sync(MyApplication.context, syncToken)
                        requireView().findViewById<YouzanBrowser>(R.id.webView).sync(syncToken)
                    } else {
                        if (isShowLoginTip) {
                            loginYouZan()
                        } else {
                            val syncToken = YouzanToken()
                            syncToken.cookieKey = config?.cookieKey
                            syncToken.cookieValue = config?.cookieValue ?: null
                            YouzanSDK.sync(MyApplication.context, syncToken)
                            requireView().findViewById<YouzanBrowser>(R.id.webView).sync(syncToken)
                        }
                    }
                }
            })
        }
        // Always runs once during setup, whatever the stored flags are, so the first successful
        // login loads url.
        loginYouZan()
    }

    /**
     * Maps the stored "sex" value for the SDK: "1" gives 1 and "0" gives 2, while null or any
     * other value gives 0. For example, a stored "0" is sent as "2".
     */
    internal fun loginYouZan() {
        var sex = 0
        val sexResult = SpUtil.decodeString("sex")
        if (sexResult != null) {
            when (sexResult) {
                "1" -> {
                    sex = 1
                }
                "0" -> {
                    sex = 2
                }
            }
        }
        //使用有赞一键登录
        LogUtils.e("头像 ${SpUtil.decodeString("headUrl")} \n + 昵称：${SpUtil.decodeString("nickName")} \n + 性别：${sex}")
        YouzanSDK.yzlogin(SpUtil.decodeString("mark"), SpUtil.decodeString("headUrl"), "", SpUtil.decodeString("nickName"), sex.toString(), object : YzLoginCallback {
            override fun onSuccess(token: YouzanToken) {
                //登录成功
                if (!youZanLoginSuccess) {
                    // ThreadUtils.runOnUiThread ensures the WebView is touched on the main thread,
                    // whatever thread delivers the callback.
                    ThreadUtils.runOnUiThread {
                        requireView().findViewById<YouzanBrowser>(R.id.webView).loadUrl(url)
                    }
                }
                LogUtils.e("有赞sdk登录成功")
                // The token is synced and youZanAuth is called only after a 200 login check in
                // this fragment, or when the stored auth flag is already true.
                if (youZanLoginSuccess || decodeBoolean("youZanAuthIsSuccess") == true) {
                    //使用授权信息同步webView
                    requireView().findViewById<YouzanBrowser>(R.id.webView)!!.post {
                        requireView().findViewById<YouzanBrowser>(R.id.webView).sync(token)
                    }
                    openId = token.yzOpenId
                    viewModel.youZanAuth(token.yzOpenId)
                }
            }

            /**
             * @param message : 错误信息
             */
            override fun onFail(message: String) {
                //登录失败
                LogUtils.e("有赞sdk登录失败 $message")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_CODE_LOGIN (17) results sync a fixed cookie and then still fall through to
            // receiveFile below.
            if (requestCode == REQUEST_CODE_LOGIN) {
                // 登录页返回后同步cookie，这里的cookie为占位值
                val syncToken = YouzanToken()
                syncToken.cookieKey = "接口返回的cookie_key"
                syncToken.cookieValue = "接口返回的cookie_value"
                YouzanSDK.sync(MyApplication.context, syncToken)
                requireView().findViewById<YouzanBrowser>(R.id.webView).sync(syncToken)
            }
            // receiveFile always uses the stored chooser code, not requestCode, so the web page's
            // pending chooser gets the picked data.
            requireView().findViewById<YouzanBrowser>(R.id.webView).receiveFile(fileRequestCode, data)
        } else {
            // Any result other than RESULT_OK hands null to the browser, so the page's chooser
            // completes with no file.
            requireView().findViewById<YouzanBrowser>(R.id.webView).receiveFile(fileRequestCode, null)
        }
    }

    override fun onPause() {
        super.onPause()
        if (requireView().findViewById<YouzanBrowser>(R.id.webView) != null) {
            requireView().findViewById<YouzanBrowser>(R.id.webView).onPause()
        }
    }

    override fun onResume() {
        // The browser resumes before super.onResume, the reverse of onPause's order.
        if (requireView().findViewById<YouzanBrowser>(R.id.webView) != null) {
            requireView().findViewById<YouzanBrowser>(R.id.webView).onResume()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        mIsWebViewAvailable = false
        // The safe call skips destroy when the view has already gone.
        view?.findViewById<YouzanBrowser>(R.id.webView)?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // 此时视图可能已被销毁
        if (view?.findViewById<YouzanBrowser>(R.id.webView) != null) {
            // Runs only if a view still exists at this point; destroy can then be called on a
            // browser that onDestroyView already destroyed.
            view?.findViewById<YouzanBrowser>(R.id.webView)?.destroy()
        }
        super.onDestroy()
    }

    fun onBackPressed(): Boolean {
        // Returns whatever pageGoBack reports, so the host can decide whether to handle back
        // itself.
        return requireView().findViewById<YouzanBrowser>(R.id.webView).pageGoBack()
    }

    override fun onClick(v: View?) {

    }

    companion object {
        /**
         * Compared in onActivityResult to pick out login results, which get the cookie sync.
         */
        const val REQUEST_CODE_LOGIN = 17
        fun newInstance(): PreferredFragment {
            return PreferredFragment()
        }

        fun newInstance(url: String): PreferredFragment {
            return PreferredFragment().apply {
                arguments = bundleOf(
                    "url" to url
                )
            }

        }
    }
}
