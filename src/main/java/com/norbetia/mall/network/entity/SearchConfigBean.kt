/*
 * Holds search-related on/off flags, three URL or sort strings and a button row count, and
 * implements Serializable so Java serialization can write the whole object.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy cover all fourteen constructor properties.
 */
data class SearchConfigBean(
    var isOpenTbk: Boolean,
    var isOpen365: Boolean,
    var isOpenPdd: Boolean,
    var isOpenCpMall: Boolean,
    var isOpenJd: Boolean,
    var isOpenYouZan: Boolean,
    var isOpenVipShop: Boolean,
    var isOpenMt: Boolean,
    var isOpenRankTask: Boolean,
    var isOpenVipRecharge: Boolean,
    var memberUpgradeUrl: String,
    var sortAll: String,
    var weChatPayFirstUrl: String,
    var buttonRows: Int
) : Serializable
