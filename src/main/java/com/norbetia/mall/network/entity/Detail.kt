/*
 * Holds one goods item for serialization, with its coupon list, per-platform product objects and
 * share links, plus an optional native express ad.
 */
package com.norbetia.mall.network.entity

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import java.io.Serializable

data class Detail(
    @Transient var feedAd:TTNativeExpressAd?,

    var id: String,
    var goodsSign: String,
    var alias: String,
    var name: String,
    var pictUrl: String,
    var endTime: String?,
    var startTime: String?,
    var conditionNum: Int?,
    var platformType: Int,
    var internalSourceType: Int,
    var type: String,
    var jumpType: String,
    var zkFinalPrice: String?,
    var reservePrice: String?,
    var jumpPageUrl: String?,
    var jumpUrl: String?,
    var sales: String?,

    var tbkProduct: Tbk?,
    var jdProduct: JD?,
    var pddProduct: PDD?,
    var vipShop: VipShop?,
    var couponInfoVOList: List<Coupon>?,
    var taoProfit: String?,
    var taoToken: String?,

    var shareQrCode: String,
    var pddUrl: String,
    var wphUrl: String
) :Serializable {
    /**
     * Supplies empty defaults: nullable strings such as endTime start as "" rather than null,
     * numbers as 0, and the ad, product objects and coupon list as null.
     */
    constructor() : this(null,"", "", "", "", "", "", "", 0, 0, 0, "", "", "", "", "", "","",null,null,null,null,null,"","","","","")
}
