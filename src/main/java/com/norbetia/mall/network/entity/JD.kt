/*
 * Holds one product: prices, commissions, shop details and optional image, coupon and video lists.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * Numbers and flags are strings to parse; only the three lists are nullable.
 */
data class JD(
    var images: List<String>?,
    var sales: String,
    var url: String,
    var commissionRate: String,
    var commission: String,
    var plusCommissionShare: String,
    var couponCommission: String,
    var goodCommentsShare: String,
    var zkFinalPrice: String,
    var reservePrice: String,
    var is7ToReturn: String,
    var shopName: String,
    var jdCouponInfoList: List<JdCoupon>?,
    var jdVideoInfoList: List<JdVideo>?
) : Serializable
