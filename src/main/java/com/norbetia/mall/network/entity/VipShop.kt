/*
 * Holds one product listing's details as plain strings plus an optional image list, and is
 * Serializable so instances can be written with Java serialization.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * Only images may be null; every other field, including prices and dates, is a non-null String.
 */
data class VipShop(
    var images:List<String>?,
    var comments: String,
    var commission: String,
    var commissionRate: String,
    var couponDiscount: String,
    var couponEndTime: String,
    var couponQuota: String,
    var couponStartTime: String,
    var goodCommentsShare: String,
    var reservePrice: String,
    var sales: String,
    var shopName: String,
    var url: String,
    var zkFinalPrice: String
): Serializable
