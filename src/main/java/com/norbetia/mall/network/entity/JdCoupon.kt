/*
 * Holds one coupon: discount, quota, link, and claim and use time windows, all kept as non-null
 * strings.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class JdCoupon(
    var  bindType: String,
    var  discount: String,
    var  link: String,
    var  platformType: String,
    var quota:String,
    var receiveStartTime: String,
    var receiveEndTime: String,
    var useStartTime: String,
    var useEndTime: String,
    var isBest: String
) : Serializable
