/*
 * Holds the build's debug flag and the release server address.
 */
package com.norbetia.mall.common

import com.norbetia.mall.BuildConfig

object Constant {
    val isDebug: Boolean = BuildConfig.DEBUG

    //正式环境接口地址
    const val url: String = "https://api.shop.example/"
}
