/*
 * Runs the launch screen: it gets consent to the agreement, then chains ViewModel requests (app
 * config, then theme, then update check, then launch banner) and ends by opening MainActivity.
 * Each observer in observeListener starts the next request, so the order is config, theme,
 * version, banner, and each step runs even when the previous value is null. The banner result
 * picks one of three routes: go straight on, show an image with a six-second countdown, or load a
 * splash ad whose callbacks call startToMain. The grayTheme and versionBean fields carry values
 * from earlier responses into the Intent extras. Going offline skips every request.
 */
package com.norbetia.mall.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.ActivitySplashBinding
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.network.entity.VersionBean
import com.norbetia.mall.ui.dialog.AgreementDialog
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.config.TTAdManagerHolder
import me.jessyan.autosize.internal.CancelAdapt
import java.lang.ref.WeakReference

/**
 * CancelAdapt is the AutoSize marker interface that turns off its screen adaptation for this
 * activity.
 */
class SplashActivity : BaseActivity<HomeViewModel, ActivitySplashBinding>(), CancelAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }

    private var mSplashAd: TTSplashAd? = null
    override fun initView(savedInstanceState: Bundle?) {
        // When readAgreement decodes as false, the config request waits for the dialog's positive
        // button, which also initialises the application and records the flag.
        if (SpUtil.decodeBoolean("readAgreement") == false) {
            showAgreementDialog()
        } else {
            cacheConfig()
        }
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarVisibility(this, true)
        // Puts the skip label just below the status bar, with 10 dp of top and right margin. For
        // example, a 72 px status bar and a 10 dp that converts to 30 px give a top margin of 102
        // px and a right margin of 30 px.
        val layoutParams = findViewById<TextView>(R.id.tvClose).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(
            0, BarUtils.getStatusBarHeight() + DisplayUtil.dp2px(this, 10f), DisplayUtil.dp2px(this, 10f), 0
        )
        findViewById<TextView>(R.id.tvClose).layoutParams = layoutParams
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // Cancelling the countdown stops its onTick or onFinish from opening MainActivity a
            // second time after this manual skip. This route passes no appTheme extra.
            countDownTimer?.cancel()
            startActivity(MainActivity::class.java)
            overridePendingTransition(0, 0)
            finish()
        }
        observeListener()
    }

    private fun observeListener() {
        // The theme request is made before the null check, so the chain goes on even when the
        // config response is null. Each non-null config field is stored in SpUtil under its own
        // key for other screens to read.
        viewModel.baseConfig.observe(this, Observer {
            getAppTheme()
            it?.let { config ->
                SpUtil.encodeConfig(config)
                SpUtil.encode("config", config)
                SpUtil.encode("youzanShopUrl", config.youZanShopUrl)
                SpUtil.encode("isOpenYouZanSignIn", config.isOpenYouZanSignIn)
                SpUtil.encode("youZanSignInUrl", config.youZanSignInUrl)
                SpUtil.encode("youzanShopSignUrl", config.youZanCheckinUrl)
                SpUtil.encode("youZanIntegralUrl", config.youZanIntegralUrl)
                SpUtil.encode("youZanPreferredIsOpen", config.youZanPreferredIsOpen)
                SpUtil.encode("youzanMiniGoodDetail", config.youZanOrderDetailMiniProgramUrl)
                SpUtil.encode("integral", config.youZanIntegralMiniProgramUrl)//有赞积分
                SpUtil.encode(
                    "shopCar",
                    config.youZanShopPingCartMiniProgramUrl
                )//有赞购物车小程序
                SpUtil.encode("youzanMiniShopUrl", config.youZanShopMiniProgramUrl)
                SpUtil.encode("youzanMiniSignUrl", config.youZanCheckinMiniProgramUrl)
                SpUtil.encode("h5CustomPageUrl", config.h5CustomPageUrl)
                SpUtil.encode("youZanOrderDetailUrl", config.youZanOrderDetailUrl)
                SpUtil.encode(
                    "weChatPublicFollowTipsImage",
                    config.weChatPublicFollowTipsImage
                )
                SpUtil.encode(
                    "youzanLimitDiscountIsOpen",
                    config.youZanLimitDiscountIsOpen
                )//有赞限时折扣是否开启
                SpUtil.encode("vipRechargeType", config.vipRechargeType)//VIP充值方式
                SpUtil.encode(
                    "isOpenMeiGroupLocalLife",
                    config.isOpenMeiGroupLocalLife
                )// 美团本地生活功能是否开启
                SpUtil.encode("youzanCollageIsOpen", config.youZanGroupIsOpen)// 拼团是否开启
                SpUtil.encode(
                    "youZanPayVipMiniProgramUrl",
                    config.youZanPayVipMiniProgramUrl
                )// 有赞VIP支付链接（用于跳转小程序）
                SpUtil.encode(
                    "isOpenVip",
                    config.isOpenVip
                )
                SpUtil.encode(
                    "cbwH5Url",
                    config.cpmH5Url
                )
                SpUtil.encode("weChatPublicFollowTipsMyJumpStatus", config.weChatPublicFollowTipsMyJumpStatus)//是否需要跳转公众号
                SpUtil.encode("weChatPublicFollowTipsWithdrawalJumpStatus", config.weChatPublicFollowTipsWithdrawalJumpStatus)//是否需要跳转公众号
            }
        })
        // The update check starts the next step of the chain. grayTheme becomes true only when the
        // theme type is 1 and keeps its previous value when the bean is null.
        viewModel.themeBean.observe(this, Observer {
            viewModel.checkUpdate()
            it?.let {
                grayTheme = it.type == 1
            }
        })
        viewModel.activeList.observe(this, Observer {
            // A null or empty banner list goes straight to MainActivity with the theme flag but
            // without version info.
            if (it == null || it.size == 0) {
                findViewById<RelativeLayout>(R.id.activeLayout).visibility = View.GONE
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("appTheme", grayTheme)
                startActivity(intent)
                finish()
            } else if (it[0].jumpType == 24) {
                Log.e(TAG, "JUMPURL = " + it[0].jumpParameter)
                loadAd(it[0].jumpParameter)
            } else {
                findViewById<RelativeLayout>(R.id.activeLayout).visibility = View.VISIBLE
                Glide.with(this).load(it[0].imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findViewById<ImageView>(R.id.imgActive))
                // The countdown starts after the image load is requested, and the timer decides
                // when the activity leaves.
                startTimer()
            }
        })
        viewModel.versionBean.observe(this, Observer {
            // The banner is requested before the null check, so it is fetched even when the
            // version response is null. The stored versionBean is read later only by startToMain.
            getActiveImage()
            it?.let { version ->
                SpUtil.encode("appExamModel", version.isReviewVersion)
                versionBean = version
            } ?: kotlin.run {
                // With no version info the banner area is hidden, though the activeList observer
                // may show it again.
                findViewById<RelativeLayout>(R.id.activeLayout).visibility = View.GONE
            }
        })
    }

    /**
     * Set only by startTimer, and cancelled by the skip label and by onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    private var grayTheme = false
    private var versionBean: VersionBean? = null

    /**
     * 启动页接口交互
     */
    private fun cacheConfig() {
        // Offline launches skip the whole request chain and leave after 200 ms, posted on the
        // splash image view. No theme or version extras are passed on this route.
        if (!NetworkUtils.isConnected()) {
            findViewById<ImageView>(R.id.imgSplash).postDelayed({
                startActivity(MainActivity::class.java)
                overridePendingTransition(0, 0)
                finish()
            }, 200)
            return
        }
        // Starts the chain. Everything after this runs from the observers registered in
        // observeListener.
        viewModel.getAppConfig()
    }

    private fun getActiveImage() {
        // The argument 5 is passed to the ViewModel unchanged. Its response arrives through
        // activeList.
        viewModel.getBannerAv(5)
    }

    /**
     * 接口请求主题色
     */
    private fun getAppTheme() {
        viewModel.getTheme()
    }

    /**
     * 启动倒计时
     */
    private fun startTimer() {
        // Total of 6000 ms with one tick each 1000 ms. The hour and minute values below do not
        // affect the label.
        countDownTimer = object : CountDownTimer(6 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4987 ms left gives 4 seconds.
                var seconds = millisUntilFinished / 1000
                var minutes = seconds / 60
                val hours = minutes / 60
                seconds %= 60
                minutes %= 60
                // A 6000 ms timer ticking every 1000 ms gives about 5, 4, 3, 2, 1 seconds left, so
                // the label counts down and at 1 second the activity leaves early. That route
                // passes the appTheme extra, as onFinish does.
                if (seconds != 0L) {
                    findViewById<TextView>(R.id.tvClose).text =
                        String.format("%ds | 跳过", seconds)
                    if (seconds == 1L) {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.putExtra("appTheme", grayTheme)
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()
                    }
                }
            }

            // Serves as the exit when onTick has not already left at the 1-second tick. It passes
            // the same extra as onTick.
            override fun onFinish() {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                intent.putExtra("appTheme", grayTheme)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
        }.start()
    }

    /**
     * The negative button ends the process with System.exit(0). The positive button calls
     * cacheConfig first, so the requests start before application init and before readAgreement is
     * saved as true.
     */
    private fun showAgreementDialog() {
        AgreementDialog.Builder(this).setNegativeButtonVisible(true)
            .setNegative { System.exit(0) }
            .setPositive {
                cacheConfig()
                MyApplication.context.init()
                SpUtil.encode("readAgreement", true)
            }.build().show()
    }

    /**
     * Only the ad routes use this exit. It is the only one that also passes the stored versionBean
     * as appVersionInfo, which is null if the version response was null.
     */
    private fun startToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("appTheme", grayTheme)
        intent.putExtra("appVersionInfo", versionBean)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private var mTTAdNative: TTAdNative? = null

    /**
     * The express view size is given in dp: screen width in dp and screen height converted from px
     * to dip. The image size is given in raw pixels. The load gives up after AD_TIME_OUT
     * milliseconds.
     */
    private fun loadAd(adId: String) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
        val adSlot = AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(
                UIUtils.getScreenWidthDp(this).toFloat(), UIUtils.px2dip(this, UIUtils.getScreenHeight(this)).toFloat()
            )
            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeight(this)).build()
        val activity: Activity = this
        // The interaction listener is made before the request so it can be attached as soon as an
        // ad arrives.
        val splashAdListener: TTSplashAd.AdInteractionListener =
            SplashAdInteractionListener(activity, findViewById<FrameLayout>(R.id.splashContainer))
        mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                Log.d("SplashActivity", message)
                // The isFinishing checks stop an ad callback from opening MainActivity again after
                // the activity has already started to leave.
                if (this@SplashActivity.isFinishing) return
                startToMain()
            }

            override fun onTimeout() {
                if (this@SplashActivity.isFinishing) return
                startToMain()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                Log.d("SplashActivity", "开屏广告请求成功")
                if (this@SplashActivity.isFinishing) return
                mSplashAd = ad
                val view = ad.splashView
                // If there is no view, there is nothing to show, so the user goes straight on.
                if (view != null && !this@SplashActivity.isFinishing) {
                    findViewById<FrameLayout>(R.id.splashContainer).removeAllViews()
                    findViewById<FrameLayout>(R.id.splashContainer).addView(view)
                } else {
                    startToMain()
                }
                // The listener is attached even when the view was null and startToMain already
                // ran. Its skip and time-over callbacks then hit the same exit.
                ad.setSplashInteractionListener(splashAdListener)
                // Download callbacks are registered only for ads of the download interaction type.
                // hasShow makes the in-progress message log once per listener, although
                // onDownloadActive may fire many times.
                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        var hasShow = false
                        override fun onIdle() {}
                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            if (!hasShow) {
                                LogUtils.d("下载中...")
                                hasShow = true
                            }

                        }

                        override fun onDownloadPaused(
                            totalBytes: Long, currBytes: Long, fileName: String, appName: String
                        ) {
                            LogUtils.d("下载暂停...")
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long, currBytes: Long, fileName: String, appName: String
                        ) {
                            LogUtils.d("下载失败...")
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long, fileName: String, appName: String
                        ) {
                            LogUtils.d("下载完成...")
                        }

                        override fun onInstalled(
                            fileName: String, appName: String
                        ) {
                            LogUtils.d("安装完成...")
                        }
                    })
                }
            }
        }, AD_TIME_OUT)
    }

    /**
     * Cancelling and clearing the countdown stops a tick or onFinish from starting MainActivity
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.setBackgroundDrawable(null)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * It is an inner class so its skip and time-over callbacks can call startToMain on this
     * activity. Clicks and shows are only logged.
     */
    inner class SplashAdInteractionListener(
        activity: Activity, splashContainer: ViewGroup
    ) : TTSplashAd.AdInteractionListener {
        var mContextRef: WeakReference<Activity> = WeakReference(activity)
        private val mSplashContainer: ViewGroup = splashContainer
        override fun onAdClicked(view: View, type: Int) {
            Log.d(TAG, "onAdClicked")
        }

        override fun onAdShow(view: View, type: Int) {
            Log.d(TAG, "onAdShow")
        }

        override fun onAdSkip() {
            Log.d(TAG, "onAdSkip")
            startToMain()
        }

        override fun onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver")
            startToMain()
        }
    }

    companion object {
        const val TAG = "SplashActivity"
        /**
         * In milliseconds, passed as the timeout argument of loadSplashAd.
         */
        const val AD_TIME_OUT = 3000
    }
}
