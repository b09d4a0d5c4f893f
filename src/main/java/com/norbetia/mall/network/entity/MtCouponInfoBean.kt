/*
 * Holds one deal's coupon data: amounts in fen as nullable Longs, link and validity strings, and
 * the marketing coupons bound to it; every field defaults to null.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for Meituan's coupon details
 * cn:美团券详情信息
 */
class MtCouponInfoBean : Serializable {
    var couponPageUrl: String? = null
    //券优惠金额，单位分
    var discountPrice: Long? = null
    //券优惠门槛，单位分
    var priceLimit: Long? = null
    //营销拿佣佣金比例
    var commissionRatio: Double? = null
    var miniProgramUrl: String? = null
    var validStartDate: String? = null
    var validEndDate: String? = null
    //营销拿佣绑定的美团优惠券列表
    var marketingCoupons: List<MtMarketingCouponsBean>? = null
}
