/*
 * Serializable goods record whose prices, commission, sales and coupon fields are all strings.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class PDD(
    var images: List<String>?,
    var sales: String,
    var url: String,
    var commissionRate: String,
    var commission: String,
    var couponStartTime: String,
    var couponEndTime: String,
    var couponDiscount: String,
    var couponQuota: String,
    var zkFinalPrice: String,
    var reservePrice: String,
    var shopName:String
) : Serializable
