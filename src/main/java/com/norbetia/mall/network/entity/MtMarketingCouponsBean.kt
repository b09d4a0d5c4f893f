package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for Meituan shopping promotions
 * cn:美团优惠券信息
 */
class MtMarketingCouponsBean : Serializable {
    //券优惠金额，单位分
    var discountPrice: Long? = null
    //券优惠门槛，单位分
    var priceLimit: Long? = null
    //营销拿佣绑定的美团优惠券名称
    var marketingCouponName: String? = null
}
