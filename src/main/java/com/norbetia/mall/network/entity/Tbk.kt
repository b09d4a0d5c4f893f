/*
 * Holds one listing's images, sales, location, commission, coupon and price fields, and implements
 * Serializable so Java serialization can write it out.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * Only smallImages may be null; counts, prices and times are all non-null Strings.
 */
data class Tbk(var smallImages: List<String>?,
               var sales: String,
               /** 所在地 */
               var provCity: String,
               var url: String,
               var commissionRate: String,
               var maxCommission: String,
               var couponId: String,
               var couponAmount: String,
               var couponTotalCount: String,
               var couponRemainCount: String,
               var couponInfo: String,
               var couponStartTime: String,
               var couponEndTime: String,
               var zkFinalPrice: String,
               var reservePrice: String,
) : Serializable
