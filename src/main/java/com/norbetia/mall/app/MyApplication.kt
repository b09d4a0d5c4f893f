/*
 * Sets up the app's third-party SDKs at startup, gated on consent flags read from SpUtil, and
 * holds app-wide static state. onCreate stores the instance, installs multidex and pre-initialises
 * Umeng, then calls init only when "readAgreement" is stored as true. init configures logging,
 * image loading, location privacy, permissions, language, push, customer service, the Youzan store
 * and ads, and starts Umeng, JD and Alibaba only when "phone_state_is_agree" is also true. The
 * companion keeps the instance, dialog flags and a shared activity list, and the memory callbacks
 * hand trimming to Glide.
 */
package com.norbetia.mall.app

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.multidex.MultiDex
import com.dravevel.mvvm.base.BaseApplication
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.hjq.language.MultiLanguages
import com.hjq.permissions.XXPermissions
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.jd.Listener.IOaidCallBck
import com.kepler.jd.login.KeplerApiManager
import com.lzy.ninegrid.NineGridView
import com.norbetia.mall.common.Constant
import com.norbetia.mall.utils.GlideImageLoader
import com.norbetia.mall.utils.NineImageLoader
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdkx5.YouZanSDKX5Adapter

class MyApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first so that init's calls and any getContext caller find the instance; reading
        // the lateinit property before this point throws.
        context = this
        MultiDex.install(this)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "")
        // Comparing with true makes a missing or false flag skip every SDK set up in init; init is
        // public and can be called again later.
        if (SpUtil.decodeBoolean("readAgreement") == true) {
            init()
        }
    }

    fun init() {
        //日志
        val config = LogUtils.getConfig()
            .setLogSwitch(false) // 设置 log 总开关，包括输出到控制台和文件，默认开
            .setSingleTagSwitch(true)
        NineGridView.setImageLoader(NineImageLoader())
        // AMap's privacy notice and consent are declared here, before any location client is
        // created.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        XXPermissions.setScopedStorage(true)
        MultiLanguages.init(this)
        initPush()
        initQiYuSystemService()
        initYouZan()

        //友盟
        if (SpUtil.decodeBoolean("phone_state_is_agree") == true) {
            // These three SDKs start only when the phone-state consent flag is stored as true, so
            // without it Umeng stays at preInit.
            initUM()
            initJD()
            initAlibcSDK()
        }

        // This sits outside the consent branch, so manual page collection is set even when initUM
        // did not run.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        initCsj()
    }

    fun initYouZan() {
        YouzanSDK.init(
            this, "YOUR_YOUZAN_CLIENT_ID",
            "YOUR_YOUZAN_CLIENT_SECRET", YouZanSDKX5Adapter()
        )
    }

    /*
    * 友盟统计
    * */
    fun initUM() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(true)
    }

    /*
    * 京东联盟
    * */
    fun initJD() {
        // The Android ID is passed as the device id; the outcome reaches only the two log calls
        // below.
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", DeviceUtils.getAndroidID(), object : IOaidCallBck {
            override fun getOaid(): String {
                return ""
            }
        }, object : AsyncInitListener {
            override fun onSuccess() {
                Log.e("Kepler", "京东 Kepler asyncInitSdk onSuccess ")
            }

            override fun onFailure() {
                Log.e("Kepler", "京东 Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致")
            }
        })
    }

    fun initCsj() {
        TTAdManagerHolder.init(this)
    }

    /*
    * 百川阿里电商
    * */
    fun initAlibcSDK() {
        // Initialisation is asynchronous, and its success or failure is only logged.
        AlibcTradeSDK.asyncInit(this, object : AlibcTradeInitCallback {
            override fun onSuccess() {
                LogUtils.e("阿里百川初始化成功")
            }

            override fun onFailure(code: Int, msg: String) {
                LogUtils.e("阿里百川初始化失败:$code---$msg")
            }
        })
    }

    /*
    * 初始化信鸽推送服务
    * */
    private fun initPush() {
        // 开启logcat输出，生产环境建议关闭
        XGPushConfig.enableOtherPush(this, true)
        // Push debug output follows Constant.isDebug.
        XGPushConfig.enableDebug(this, Constant.isDebug)

        // 注册信鸽服务的接口
        val context: Context = this
        // The device token arrives in data and is only logged here, not stored.
        XGPushManager.registerPush(context, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                LogUtils.d("TPush", "推送注册成功，设备token为：" + data)
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                LogUtils.d("TPush", "推送注册失败，错误码：" + errCode + ",错误信息：" + msg)
            }
        })

        // 小米推送
        XGPushConfig.setMiPushAppId(applicationContext, "YOUR_MIPUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(applicationContext, "YOUR_MIPUSH_APP_KEY")
    }


    /*
    * 七鱼客户系统
    * */
    private fun initQiYuSystemService() {
        // 如果返回值为null，则全部使用默认参数。
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), GlideImageLoader(this))
    }

    private fun options(): YSFOptions {
        val options = YSFOptions()
        // A new notification config is set, so Unicorn always receives non-null options.
        options.statusBarNotificationConfig = StatusBarNotificationConfig()
        return options
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before super sees it, so resources resolve with the language
        // chosen through MultiLanguages.
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    /**
     * 内存警告，将glide占用的内存释放
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, Glide's whole memory cache is cleared first; trimMemory then runs
        // for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    /**
     * 内存紧张的时候
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    /**
     * 我的应用多渠道
     */
    val channelId: String
        get() {
            // Stays "" when the package has no metadata or the lookup throws
            // NameNotFoundException.
            var metaString = ""
            try {
                val appInfo = applicationContext.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                if (appInfo.metaData != null) {
                    // If the key is missing, getString returns null and toString turns it into the
                    // text "null".
                    metaString = appInfo.metaData.getString("UMENG_CHANNEL").toString() + ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return metaString
        }

    companion object {
        /**
         * The getter is renamed for Java because the explicit getContext() below would otherwise
         * share its JVM signature.
         */
        @get:JvmName("context")
        lateinit var context: MyApplication
        var copyFromApp = false
        var copyText = "."

        //是否本次访问，只加载一次
        var bannerLoadOnce = true

        /**
         * JvmField exposes these flags to Java as plain static fields; the setters below give Java
         * callers setter-style access as well.
         */
        @JvmField var pddAuthDialog = true
        @JvmField var guideDialogFromMine = true
        @JvmField var guideDialogFromWithdrawal = true

        // Java-style accessors, as some callers use them.
        fun getContext() = context
        fun setPddAuthDialog(value: Boolean) { pddAuthDialog = value }
        fun setGuideDialogFromMine(value: Boolean) { guideDialogFromMine = value }
        fun setGuideDialogFromWithdrawal(value: Boolean) { guideDialogFromWithdrawal = value }
        val activityStack = ArrayList<Activity>()
        fun finishAllActivity() {
            // A copy is taken under the list's lock, so removing entries during the loop cannot
            // disturb the iteration.
            val list = synchronized(activityStack) { ArrayList(activityStack) }
            for (activity in list) {
                removeActivity(activity)
                activity.finish()
            }
        }

        fun removeActivity(activity: Activity?): Boolean {
            // Null returns false, and so does an activity that is not in the list.
            return if (activity == null) false else activityStack.remove(activity)
        }

        /**
         * Returns the first activity in the list and throws IndexOutOfBoundsException when the
         * list is empty.
         */
        val activity: Activity
            get() = activityStack[0]
    }
}
