package com.norbetia.mall.utils.config

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Holds the ad SDK for the app: init once from the Application, then get() hands out the
 * manager that creates the ad loaders.
 */
object TTAdManagerHolder {

    private var sInit = false

    @JvmStatic
    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    @JvmStatic
    fun init(context: Context) {
        if (sInit) return
        sInit = true
    }
}
