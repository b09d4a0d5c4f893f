/*
 * Loads and shows ads from the openadsdk SDK through one process-wide instance. Each public call
 * gets a TTAdNative from TTAdManagerHolder, builds an AdSlot for one ad and handles the load in
 * the SDK callback. Full-screen videos are shown as soon as they load. Banner and feed express ads
 * are rendered, and their View reaches the caller through BannerLoadListener or FeedAdLoadListener
 * only after onRenderSuccess. The latest banner and feed ads stay in fields so destroy() can
 * release them, and mHasShowDownloadActive is shared by the video and banner download listeners.
 */
package com.norbetia.mall.manager

import android.app.Activity
import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.rd.utils.DensityUtils

/**
 * 功能: 广告的具体展示.
 */
class ShowAdManager {
    /**
     * Each TTAdNative field is replaced with a fresh instance from TTAdManagerHolder at the start
     * of every matching show call, bound to the Activity passed to that call.
     */
    private var mTTFeedAdNative: TTAdNative? = null
    private var mTTInteractionAdNative: TTAdNative? = null
    private var mTTBannerAdNative: TTAdNative? = null

    /**
     * Holds the loaded full-screen video only between its load callback and showFullScreenVideoAd;
     * it is set back to null right after the show.
     */
    private var mttFullVideoAd: TTFullScreenVideoAd? = null
    /**
     * Most recently loaded feed ad, overwritten by each successful getFeedAd load; destroy()
     * releases only the ad held here at that moment.
     */
    internal var mTTFeedAd: TTNativeExpressAd? = null
    private var mTTBannerAd: TTNativeExpressAd? = null
    /**
     * Set on the first onDownloadActive so the "downloading" message is logged once; only the
     * video ad's onIdle resets it, and the banner download listener reads and sets the same flag.
     */
    private var mHasShowDownloadActive = false

    /**
     * Receives the reason text chosen in a banner's dislike menu; while it is null the choice is
     * only logged.
     */
    private var bannerDislikeListener: BannerDislikeListener? = null

    /** Banner广告的点击listener */
    interface BannerDislikeListener {
        fun click(reason: String)
    }

    /**
     * Shared dislike handler that bindAdListener chains ahead of each banner caller's own
     * callback, so every banner dislike also reaches bannerDislikeListener.
     */
    private val dislikeCallback: TTAdDislike.DislikeInteractionCallback =
        object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(
                position: Int,
                value: String,
                enforce: Boolean
            ) {
                // enforce true means the SDK already removed the view itself; that is only logged,
                // and the listener below is still told the reason.
                if (enforce) {
                    Log.e(
                        "InteractionAd",
                        "InteractionExpressActivity 模版插屏，穿山甲sdk强制将view关闭了 "
                    )
                }
                // If no listener has been set, the selected reason is dropped after logging.
                bannerDislikeListener?.click(value)
            }

            override fun onCancel() {
                Log.e("InteractionAd", "点击取消 ")
            }

            override fun onShow() {}
        }

    //把单例模式中的实例指向当前的操作对象，这里必须加上@Volatile保证线程间同步
    companion object {
        const val TAG = "ShowAdManager"
        @Volatile
        private var instance: ShowAdManager? = null
        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check inside synchronized stops two threads that both saw null from each creating
         * one.
         */
        fun getInstance(): ShowAdManager = instance ?: synchronized(this) {
            instance ?: ShowAdManager().also { instance = it }
        }
    }

    /** 释放广告页 */
    fun destroy() {
        // The ?. calls skip an ad type that was never loaded; the interstitial video is not held
        // here, so it is not released.
        mTTFeedAd?.destroy()
        mTTBannerAd?.destroy()
    }

    /** 展示插屏广告 -写死长宽， 当然可以设置为动态的长宽 */
    fun showInteractionAd(activity: Activity, codeId: String) {
        //step3:创建TTAdNative对象
        mTTInteractionAdNative = TTAdManagerHolder.get().createAdNative(activity)
        val screenWidthDp = UIUtils.getScreenWidthDp(activity)
        val screenHeight = UIUtils.getScreenHeight(activity) / 2
        // 1:1 的宽高比， 一般设置模板广告， 因此宽高传1 ， 1
        loadInteractionExpressAd(activity, codeId, 1, 1)
    }

    /**
     * Requests one full-screen video with TTAdLoadType.LOAD, where the banner and feed requests
     * use PRELOAD, and shows it directly from the load callback.
     */
    private fun loadInteractionExpressAd(
        activity: Activity,
        codeId: String,
        expressViewWidth: Int,
        expressViewHeight: Int
    ) {
        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(expressViewWidth.toFloat(), expressViewHeight.toFloat())
            .build()
        // The native was assigned in showInteractionAd just before this call, so the request runs
        // whenever createAdNative returned a non-null object.
        mTTInteractionAdNative?.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.e("InteractionAd", "load error : $code, $message")
                }

                // Both cache callbacks are empty; showing does not wait for caching but happens in
                // onFullScreenVideoAdLoad.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}

                override fun onFullScreenVideoCached() {

                }

                override fun onFullScreenVideoAdLoad(ads: TTFullScreenVideoAd?) {
                    // A null ad ends the flow silently; this path has no listener to report
                    // failure to.
                    if (ads == null) {
                        return
                    }
                    mttFullVideoAd = ads
                    if (mttFullVideoAd != null) {
                        // Listeners are attached before showFullScreenVideoAd so the show, close
                        // and download events of this ad go through them.
                        mttFullVideoAd?.let { bindAdDialogListener(it) }
                        mttFullVideoAd?.showFullScreenVideoAd(
                            activity,
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                        )
                        // After this the video is reachable only through the SDK; each
                        // showInteractionAd call loads and shows a new one.
                        mttFullVideoAd = null
                    }
                }
            })
    }

    /**
     * 设置广告的相关监听，和下载相关
     *
     * @param ads 插屏广告对象
     */
    private fun bindAdDialogListener(ads: TTFullScreenVideoAd?) {
        // Registers on the field, not on the parameter; both are the same object because the only
        // caller passes mttFullVideoAd right after assigning it.
        mttFullVideoAd?.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                Log.d("fullVideoAd", "FullVideoAd show")
            }

            override fun onAdVideoBarClick() {
                Log.d("fullVideoAd", "FullVideoAd bar click")
            }

            override fun onAdClose() {
                Log.d("fullVideoAd", "FullVideoAd close")
            }

            override fun onVideoComplete() {
                Log.d("fullVideoAd", "FullVideoAd complete")
            }

            override fun onSkippedVideo() {
                Log.d("fullVideoAd", "FullVideoAd skipped")
            }
        })
        // Download events matter for ads that install an app; this listener only logs progress and
        // updates mHasShowDownloadActive.
        ads?.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                mHasShowDownloadActive = false
            }

            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                Log.d(
                    "DML",
                    "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                )
                // Guard so a stream of progress callbacks logs the state hint once until onIdle
                // clears the flag.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    Log.d("fullVideoAd", "下载中，点击下载区域暂停")
                }
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                Log.d(
                    "DML",
                    "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                )
                Log.d("fullVideoAd", "下载暂停，点击下载区域继续")
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                Log.d(
                    "DML",
                    "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                )
                Log.d("fullVideoAd", "下载失败，点击下载区域重新下载")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Log.d(
                    "DML",
                    "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName
                )
                Log.d("fullVideoAd", "下载完成，点击下载区域重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                Log.d("DML", "onInstalled==" + "," + "fileName=" + fileName + ",appName=" + appName)
                Log.d("fullVideoAd", "安装完成，点击下载区域打开")
            }
        })
    }

    /** 展示Banner广告 */
    fun showBannerAd(
        activity: Activity,
        codeId: String,
        width: Float,
        height: Float,
        bannerListener: BannerLoadListener?, callback: TTAdDislike.DislikeInteractionCallback?
    ) {
        // A new native object per call, tied to the given Activity, before loading a banner.
        mTTBannerAdNative = TTAdManagerHolder.get().createAdNative(activity)
        loadBannerExpressAd(activity, codeId, width, height, bannerListener, callback)
    }

    private fun loadBannerExpressAd(
        activity: Activity,
        codeId: String,
        width: Float,
        height: Float,
        bannerListener: BannerLoadListener?,
        callback: TTAdDislike.DislikeInteractionCallback?
    ) {
        // One banner with the caller's width and height as the accepted size in dp, requested as
        // PRELOAD.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            //期望模板广告view的size,单位dp
            .setExpressViewAcceptedSize(width, height)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTBannerAdNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e("BannerAd", "load error : $code, $message")
                // Load errors and render errors both end in onFail, so the caller gets one failure
                // signal for either case.
                bannerListener?.onFail()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list counts as failure, unlike the feed path, which returns
                // without notifying.
                if (ads == null || ads.isEmpty()) {
                    bannerListener?.onFail()
                    return
                }
                // Only the first ad is used, since the count requested is 1; it replaces any
                // earlier banner held in mTTBannerAd.
                mTTBannerAd = ads[0]
                if (mTTBannerAd != null) {
                    // render() starts rendering; the outcome arrives in onRenderSuccess or
                    // onRenderFail, registered in bindAdListener.
                    mTTBannerAd?.render()
                    // Carousel interval in milliseconds: 30 * 1000 = 30000 ms, so banners rotate
                    // every 30 seconds.
                    mTTBannerAd?.setSlideIntervalTime(30 * 1000)
                    // The !! relies on the non-null check one line above on the same field.
                    bindAdListener(activity, mTTBannerAd!!, bannerListener, callback)
                } else {
                    bannerListener?.onFail()
                }
                Log.e("BannerAd", "load success!")
            }
        })


    }

    /** Banner渲染监听 */
    private fun bindAdListener(
        activity: Activity, ad: TTNativeExpressAd,
        bannerListener: BannerLoadListener? = null,
        callback: TTAdDislike.DislikeInteractionCallback?
    ) {

        // The caller receives the rendered View from onRenderSuccess and is expected to display
        // that view, not the ad object.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                Log.e("ShowAdManager", "广告被点击")

            }

            override fun onAdShow(view: View, type: Int) {
                Log.e("ShowAdManager", "广告展示")
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ShowAdManager", msg + " code:" + code)
                bannerListener?.onFail()
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e("ShowAdManager", "渲染成功")
                bannerListener?.onSuccess(view)
            }
        })

        //dislike设置
        bindDislike(activity, ad, false, object : TTAdDislike.DislikeInteractionCallback {
            // Order matters: the shared dislikeCallback runs first and forwards the reason to
            // bannerDislikeListener, then the caller's callback runs.
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                dislikeCallback.onSelected(position, value, enforce)
                callback?.onSelected(position, value, enforce)
            }

            override fun onCancel() {
                dislikeCallback.onCancel()
                callback?.onCancel()
            }

            // Only the caller is told about onShow; the shared dislikeCallback's onShow is empty.
            override fun onShow() {
                callback?.onShow()
            }
        })
        // 4: 下载类广告
        if (ad.interactionType != 4) {
            // Every other interaction type returns here, so non-download banners get no download
            // listener.
            return
        }
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                Log.e("ShowAdManager", "点击开始下载")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                // Uses the same flag as the video listener; this listener's onIdle only logs, so
                // it never clears the flag.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    Log.e("ShowAdManager", "下载中，点击暂停")
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Log.e("ShowAdManager", "下载暂停，点击继续")
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Log.e("ShowAdManager", "下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                Log.e("ShowAdManager", "安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Log.e("ShowAdManager", "点击安装")
            }
        })
    }

    /**
     * 加载信息流广告
     *
     * @param activity 上下文Activity
     * @param adId     广告代码位Id
     */
    fun getFeedAd(activity: Activity, adId: String, feedListener: FeedAdLoadListener?, callback: TTAdDislike.DislikeInteractionCallback?) {
        // A fresh native per feed request, bound to the given Activity.
        mTTFeedAdNative = TTAdManagerHolder.get().createAdNative(activity)
        // Half the screen width in dp, using integer division, minus DensityUtils.dpToPx(5); e.g.
        // a 360 dp screen with dpToPx(5) returning 15 gives 180 - 15 = 165. The height is passed
        // as 0 below.
        val expressWidth = UIUtils.getScreenWidthDp(activity) / 2 - DensityUtils.dpToPx(5)
        val adSlot: AdSlot = AdSlot.Builder() //广告位id
            .setCodeId(adId) //期望模板广告view的size,单位dp
            .setExpressViewAcceptedSize(expressWidth.toFloat(), 0f) //高度设置0
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setAdCount(1) //请求广告数量为1
            .build()
        // The load result is handled asynchronously; the caller hears back only through
        // feedListener.
        mTTFeedAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e("feedAd", message)
                feedListener?.onFail()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list returns without calling feedListener, so the caller gets
                // neither onFail nor onSuccess.
                if (ads == null || ads.isEmpty()) {
                    return
                }

                // Replaces any previously held feed ad; only the newest one is reachable for
                // destroy().
                mTTFeedAd = ads[0]
                Log.e("feedAd", "feedAd load success")
                if (mTTFeedAd != null) {
                    mTTFeedAd?.render()
                    // Feed ads pass the caller's callback straight to bindDislike, without the
                    // shared dislikeCallback used for banners, so bannerDislikeListener is not
                    // told.
                    bindDislike(activity, mTTFeedAd!!, false, callback)
                    mTTFeedAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdShow(view: View, type: Int) {
                            Log.e("feedAd", "feedAd onAdShow")

                        }

                        override fun onAdClicked(view: View, type: Int) {
                            Log.e("feedAd", "feedAd onAdClicked")
                        }

                        override fun onRenderSuccess(view: View, width: Float, height: Float) {
                            // Success is reported only after rendering, with the rendered view for
                            // the caller to place.
                            feedListener?.onSuccess(view)
                            Log.e("feedAd", "feedAd onRenderSuccess")
                        }

                        override fun onRenderFail(view: View, msg: String, code: Int) {
                            feedListener?.onFail()
                            Log.e("feedAd", "feedAd onRenderFail")
                        }

                    })
                }

            }
        })

    }

    /**
     * Replaces the previous listener; passing null stops forwarding banner dislike reasons.
     */
    fun setOnBannerDislikeListener(bannerDislikeListener: BannerDislikeListener?) {
        this.bannerDislikeListener = bannerDislikeListener
    }

    /**
     * 该方法用来设置 不喜欢原因
     * @param ad
     * @param customStyle 是否自定义样式
     */
    internal fun bindDislike(activity: Activity, ad: Any, customStyle: Boolean, callback: TTAdDislike.DislikeInteractionCallback?) {
        // The custom branch builds a DislikeDialog from the ad's dislike info; both calls in this
        // class pass false, so they take the else branch.
        if (customStyle) {
            //使用自定义样式
            val dislikeInfo: DislikeInfo?
            val isFeed = ad is TTFeedAd
            // Only TTFeedAd and TTNativeExpressAd provide dislike info; any other object yields
            // null and the method returns below.
            dislikeInfo = if (isFeed) {
                (ad as TTFeedAd).dislikeInfo
            } else if (ad is TTNativeExpressAd) {
                ad.dislikeInfo
            } else {
                null
            }
            // No info or no filter words means no dialog is attached.
            if (dislikeInfo == null || dislikeInfo.filterWords == null || dislikeInfo.filterWords.isEmpty()) {
                return
            }
            val dislikeDialog = DislikeDialog(activity, dislikeInfo)
            // Item and personalization clicks in the custom dialog are only logged; the callback
            // parameter is not used in this branch.
            dislikeDialog.setOnDislikeItemClick { filterWord -> Log.e("InteractionAd", "点击 " + filterWord.name) }
            dislikeDialog.setOnPersonalizationPromptClick { _ -> Log.e("InteractionAd", "点击了为什么看到此广告") }
            if (isFeed) {
                (ad as TTFeedAd).setDislikeDialog(dislikeDialog)
            } else if (ad is TTNativeExpressAd) {
                ad.setDislikeDialog(dislikeDialog)
            }
        } else {
            // The default branch hands the callback, possibly null, to the SDK's own dislike
            // handling; objects of other types are ignored.
            if (ad is TTFeedAd) {
                ad.setDislikeCallback(activity, callback)
            } else if (ad is TTNativeExpressAd) {
                ad.setDislikeCallback(activity, callback)
            }
        }
    }

    /**
     * Banner outcome: onFail for a load error, an empty result or a render failure, and onSuccess
     * with the rendered view.
     */
    interface BannerLoadListener {
        fun onFail()

        fun onSuccess(view: View)
    }


    /**
     * Feed outcome: onFail for a load or render error and onSuccess with the rendered view; an
     * empty load result calls neither.
     */
    interface FeedAdLoadListener {
        fun onFail()
        fun onSuccess(view: View)
    }
}
