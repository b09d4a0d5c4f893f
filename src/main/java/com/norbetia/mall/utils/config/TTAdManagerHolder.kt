package com.norbetia.mall.utils.config

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norbetia.mall.R

/**
 * Holds the ad SDK for the app: init once from the Application (later calls do nothing), then
 * get() hands out the manager that creates the ad loaders.
 */
object TTAdManagerHolder {

    private const val APP_ID = "YOUR_PANGLE_APP_ID"
    private var sInit = false

    @JvmStatic
    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    @JvmStatic
    fun init(context: Context) {
        // sInit is a plain field. Call init from one thread, such as Application.onCreate.
        if (sInit) return
        TTAdSdk.init(
            context,
            TTAdConfig.Builder().appId(APP_ID).appName(context.getString(R.string.app_name)).build()
        )
        // Set only after TTAdSdk.init returns, so if init throws, a later call tries again.
        sInit = true
    }
}
