package com.norbetia.mall.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kelin.banner.view.BannerView
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KelperTask
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.norbetia.mall.R
import com.norbetia.mall.data.DetailRepository
import com.norbetia.mall.data.HomeRepository
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ConferDialog
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.MyTabLayout
import com.norbetia.ms99.interface_.AdBannerLoadFail
import java.net.URLEncoder

open class HomeViewModel : SearchViewModel() {

    private val detailRepository by lazy { DetailRepository() }

    val homeRepository by lazy { HomeRepository() }

    fun jumpToMeiTuan(context: Context, url: String) {
        if (AppUpdateUtil.isInstallApp(context, "com.sankuai.meituan")) {
            val intent = Intent()
            // The target URL is UTF-8 encoded so it stays one query value. For example,
            // "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
            intent.data = Uri.parse("imeituan://www.meituan.com/web?url=" + URLEncoder.encode(url, "utf-8"))
            print("mtUrl = $url")
            // NEW_TASK is set because context may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val i = Intent(context, WebActivity::class.java)
            i.putExtra("url", url)
            i.putExtra("title", context.getString(R.string.app_name))
            context.startActivity(i)
        }
    }

    fun jumpToWeiPinHui(context: Context, url: String, webUrl: String) {
        if (AppUpdateUtil.isInstallApp(context, "com.achievo.vipshop")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.data = Uri.parse(url)
            print("mtUrl = $url")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val i = Intent(context, WebActivity::class.java)
            i.putExtra("url", webUrl)
            i.putExtra("title", context.getString(R.string.app_name))
            context.startActivity(i)
        }
    }

    /**
     * 分类ID->categoryId 或者商品ID->id
     */
    fun activeStartAction(
        context: Context,
        jumpType: Int,
        id: String,
        title: String,
        jumpParameter: String,
        fromHome: Boolean
    ) {

        // Set before the click and login checks, so the flag changes even when the jump is then
        // ignored.
        fromHomeRequestJumpUrl = fromHome
        // The jump continues only when isFastClick() returns true.
        if (!NoFastClickUtil.isFastClick()) return
        if (!checkLogin(context)) return
        when (jumpType) {
            // Types 0 and 10 do nothing when jumpParameter is blank. Type 0 opens it in
            // WebActivity; type 10 ignores its value and only calls getH5Mark().
            0, 10 -> {
                if (jumpParameter.isNotBlank()) {
                    if (jumpType == 0) {
                        val i = Intent(context, WebActivity::class.java)
                        if (title.isNotBlank()) {
                            i.putExtra("title", title)
                        }
                        i.putExtra("url", jumpParameter)
                        i.putExtra("from", "external")
                        context.startActivity(i)
                    } else {
                        getH5Mark()
                    }
                }
            }
            5, 1 -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
            2, 3, 4 -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
            6 -> {
                // jumpParameter "2" or "3" goes to getDfsJumpUlr(); any other value, including
                // blank, goes to getDFSInfo().
                if (jumpParameter != "2" && jumpParameter != "3") {
                    getDFSInfo()
                } else getDfsJumpUlr()

            }
            11 -> {
                startToJDAPP(context, jumpParameter)

            }
            12 -> {
                getZhiJumpUrl()
            }
            13, 14 -> {
                getPddStatus(context, id, true)
            }
            // Same lookup as types 1 to 5, but only after location permission is granted; failure
            // or close does nothing. context must be an Activity or the cast throws.
            15 -> {
//                获取定位权限
                PermissionUtils.getLocationPermissions(context as Activity, object : PermissionUtils.PermissionSingleCallback {
                    override fun onPermissionSuccess() {
                        if (fromHome) {
                            getAvJumpUrl(id, SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                        } else {
                            getMessageJumpUrl(id, SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                        }
                    }

                    override fun onPermissionFailue() {
                    }

                    override fun onPermissionClose() {
                    }
                })

            }
            16 -> {
                getSofoJumpUrl()
            }
            17 -> {
                val intent = Intent()
                intent.setClass(context, CustomActiveActivity::class.java)
                intent.putExtra("id", jumpParameter)
                intent.putExtra("categoryId", id)
                context.startActivity(intent)
            }
            18 -> {
                WeChatUtil.getInstance(context).startToMiniProgram("YOUR_YOUZAN_MINI_PROGRAM_ID", jumpParameter)
            }
            19 -> {
                WeChatUtil.getInstance(context).startToMiniProgram("YOUR_MINI_PROGRAM_ID", "")
            }
            20 -> {
                startToYouzanMini(context as Activity, jumpParameter)
            }
            21 -> {
                getWphUrl(jumpParameter)
            }
            22 -> {
                // Type 22 passes jumpParameter as the second argument, with null as the first.
                getWphUrl(null, jumpParameter)
            }
            else -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
        }
    }

    var fromHomeRequestJumpUrl = true

    var mContext: Context? = null
    private var mHandler: Handler? = null
    private var mKelperTask: KelperTask? = null

    /**
     * 打开京东链接
     */
    private fun startToJDAPP(context: Context, url: String) {
        // Handler() binds to the calling thread's looper, so the callback's work is posted back to
        // the thread that started the jump.
        mHandler = Handler()
        mContext = context

        mKelperTask =
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, KeplerAttachParameter(), mOpenAppAction)
    }

    /*京东回调*/
    private var mOpenAppAction: OpenAppAction =
            object : OpenAppAction {

                override fun onStatus(
                    status: Int,
                    result: WebViewResultInfo
                ) {
                    // Needs startToJDAPP to have run first, since mHandler and mContext are only
                    // set there. WebActivity opens with result.url for every status; the status is
                    // only logged.
                    mHandler!!.post(Runnable {
                        val i = Intent(mContext, WebActivity::class.java)
                        i.putExtra("url", result.url)
                        i.putExtra("title", mContext?.getString(R.string.app_name))
                        mContext!!.startActivity(i)
                        when (status) {
                            KeplerApiManager.WebOpenAppSuccessStatus -> {
                                println("跳转成功")
                            }
                            KeplerApiManager.WebOpenAppFailStatus -> {
                                println("跳转失败")
                            }
                            KeplerApiManager.WebOpenAppWebViewStatus -> {
                                println("跳转webview" + result.url)
                            }
                        }
                    })
                }
            }

    fun startToYouzanMini(context: Context, youzanUrl: String?) {
        val weChatUtil = WeChatUtil.getInstance(context)
        weChatUtil.startToMiniProgram("YOUR_YOUZAN_MINI_PROGRAM_ID", youzanUrl)
    }

    /**
     * Always returns youzanUrl unchanged. getAppConfig() runs when permission is already granted,
     * when it is granted after asking, or when the user taps negative; a plain denial does
     * nothing.
     */
    fun requestStoragePermission(context: Activity, youzanUrl: String?): String? {
        //        获取存储读取权限
        if (!XXPermissions.isGranted(context, Permission.Group.STORAGE)) {
            ConferDialog.Builder(context)
                .message("分享海报需要访问您设备上的照片、媒体内容和文件，请允许授权")
                .setNegativeButtonVisible(true)
                .setNegative {
                    getAppConfig()
                }
                .setPositive {
                    XXPermissions.with(context)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                getAppConfig()
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                // Only a permanent denial sends the user to the system settings
                                // page, because the request dialog can no longer appear.
                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions)
                                }
                            }
                        })
                }
                .build()
                .show()
            return youzanUrl
        } else {
            getAppConfig()
            return youzanUrl
        }
    }

    fun startTaobaoApp(context: Context, startParam: String, jumpType: Int) {
        // Type 5 extracts the item id from startParam. For example, "item?id=55&a=1" gives "55"
        // and "a=1&id=55" gives "55"; without "&", everything after the last "id=" is used. A
        // value without "id" gives "".
        val url = if (jumpType == 5) {//淘宝
            if (startParam.contains("id")) {
                if (startParam.contains("&")) {
                    val idPart = startParam.substring(startParam.indexOf("id=") + 3)
                    // 商品id截取到"id="之后的第一个"&"为止
                    val end = idPart.indexOf("&")
                    if (end >= 0) idPart.substring(0, end) else idPart
                } else
                    startParam.substring(startParam.lastIndexOf("id=") + 3)
            } else
                ""
        } else {
            startParam
        }

        // Type 5 opens by the extracted id; other types pass startParam through unchanged.
        if (jumpType == 5) {
            TaobaoUtils.startTaobaoByCode(
                context,
                context as Activity,
                "YOUR_TAOBAO_PID",
                url
            )
        } else {
            TaobaoUtils.openTaobao(context, context as Activity, "YOUR_TAOBAO_PID", url)
        }
    }

    fun tabLayoutConfig(tabLayout: MyTabLayout) {
        // Indicator width is pt2Px(8); selected and unselected text are both 7.5 pt.
        tabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(4f * 2))
        tabLayout.setTextSelectedBold(true)
        tabLayout.setTabTextSize(
            AdaptScreenUtils.pt2Px(15 / 2f),
            AdaptScreenUtils.pt2Px(15 / 2f)
        )
    }

    //有赞小程序签约
    fun showYouzanSignDialog(context: Activity, youzanSignUrl: String?) {
        // The click ignores youzanSignUrl and opens the URL stored under "youzanMiniSignUrl", and
        // only when context is MainActivity.
        val imageDialog = ImageDialog(context = context, youzanSignUrl, true) {
            if (context is MainActivity) {
                startToYouzanMini(context, SpUtil.decodeString("youzanMiniSignUrl"))
            }
        }
        val xPopup = XPopup.Builder(context).setPopupCallback(object :
            XPopupCallback {
            override fun onShow(popupView: BasePopupView?) {
            }

            override fun onDismiss(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

        }).asCustom(imageDialog)
        xPopup.toggle()
    }

    private val bannerPageList = arrayListOf<BannerPageEntry>()

    /**
     * Returns the live list, so a later loadAdBanner call changes what the caller holds.
     */
    fun getBannerPageList(): ArrayList<BannerPageEntry> {
        return bannerPageList
    }


    fun loadAdBanner(activity: Activity, banner: BannerView, bannerList: List<BannerAvBean>,
                     isCustomerPage: Boolean, adLoadFail: AdBannerLoadFail? = null, dislikeCallback: TTAdDislike.DislikeInteractionCallback? = null) {
        // Ad size passed to the ad manager: 330 x 120 by default, or full screen width in dp x 160
        // on the customer page.
        var pageWidth = 330F
        var pageHeight = 120F
        if (isCustomerPage) {
            pageWidth = UIUtils.getScreenWidthDp(activity).toFloat()
            pageHeight = 160F
        }
        // Cleared first so repeated calls rebuild the pages instead of appending to the previous
        // ones; the adapter is told at once so it stops showing stale pages.
        bannerPageList.clear()
        banner.adapter?.notifyDataSetChanged()
        if (bannerList.isEmpty()) {
            banner.setVisibility(View.GONE)
        } else {
            banner.setVisibility(View.VISIBLE)
        }

        var adInde: Int? = null
        var adMark = ""
        // adMark and adInde end up at the last bean with jumpType 24 and a non-blank
        // jumpParameter. For example, with types [1, 24("a"), 24("b")], adInde is 2 and adMark is
        // "b".
        bannerList.forEachIndexed { index, bean ->
            if (bean.jumpType == 24 && bean.jumpParameter.isNotBlank()) {
                adMark = bean.jumpParameter
                adInde = index
            }
            bannerPageList.add(BannerPageEntry(activity, bean, null, isCustomerPage))
        }

        if (adMark.isNotBlank()) {
            // The loop above filled the list, so it is emptied here and refilled in original order
            // only once the ad callback fires.
            bannerPageList.clear()
            ShowAdManager.getInstance().showBannerAd(activity, adMark, pageWidth, pageHeight, object : ShowAdManager.BannerLoadListener {
                override fun onSuccess(view: View) {
                    try {
                        bannerList.forEach {
                            if (it.jumpType != 24) {
                                bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                            } else {
                                // Every entry with jumpType 24 is built from the bean at adInde
                                // and given the loaded ad view; all other beans keep their
                                // original order and get no view.
                                bannerPageList.add(BannerPageEntry(activity, bannerList[adInde!!], view, isCustomerPage))
                            }
                        }
                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    } catch (e: java.lang.Exception) {
                        bannerList.forEach {
                            bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                        }

                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFail() {
                    // Here the list had an ad mark, so a single bean must be the ad itself. When
                    // it fails, nothing is left to show, so the banner is hidden and the failure
                    // is reported through the LiveData and the optional callback.
                    if (bannerList.size == 1) {
                        banner.setVisibility(View.GONE)
                        getAdBannerLoadFail().value = true
                        adLoadFail?.onFail()
                    } else {
                        bannerList.forEach {
                            bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                        }

                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    }
                }

            }, dislikeCallback)
        } else {
            // Without an ad mark, the entries are set straight away instead of waiting for a
            // callback.
            banner.setEntries(bannerPageList, true)
        }
    }

    fun showYouzanAuthDialog(context: Activity) {
        if (!checkLogin(context)) return
//        msOptimizationMobileAuthorizationType 	*number 	点击跳转方式（0：跳链接 1：跳小程序）
        val config = SpUtil.decodeConfig()
        // Declared before it is built so the click lambda can dismiss its own dialog.
        var youzanMobileAuthDialog: ImageDialog? = null
        youzanMobileAuthDialog = ImageDialog(context, config.msOptimizationMobileAuthorizationUrl,
            config.msOptimizationMobileAuthorization == 1) {
            // Type 0 opens the shop link through the storage permission flow; any other value
            // opens the configured mini program.
            if (config.msOptimizationMobileAuthorizationType == 0) {//跳转链接
                requestStoragePermission(context, config.youZanShopUrl)
            } else {
                WeChatUtil.getInstance(context)
                    .startToMiniProgram(config.msOptimizationMobileAuthorizationMiniId, config.msOptimizationMobileAuthorizationMiniUrl)
            }
            youzanMobileAuthDialog?.dismiss()
        }
        // Back press and outside touch close the dialog only when
        // msOptimizationMobileAuthorization is 1, the same flag passed to ImageDialog.
        val xPopup = XPopup.Builder(context).dismissOnBackPressed(config.msOptimizationMobileAuthorization == 1)
            .dismissOnTouchOutside(config.msOptimizationMobileAuthorization == 1)
            .asCustom(youzanMobileAuthDialog)
        xPopup.toggle()
    }
}
