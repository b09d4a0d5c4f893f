package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * 优惠券
 */
data class Coupon(
        var couponAmount: String,
        var couponStartFee: String
): Serializable
