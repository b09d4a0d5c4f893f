package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 *  couponList
 *  "dealTitle": "Stăpânul inelelor - Trilogie (3 DVD-uri)",//活动名称
 * "realPrice": 14.8,//优惠后价格
 * "finalPrice": 12.58,//到手价
 * "marketPrice": 24,//原价
 * "dealType": 2,//类型
 * "commission": 15,//优惠券
 * "defaultPic":  // 商品图片
 */
data class CouponList(
    var dealTitle: String?,
    var realPrice: Double?,
    var finalPrice: Double?,
    var marketPrice: Double?,
    var dealType: Int?,
    var commission: Double?,
    var defaultPic: String?
):Serializable
