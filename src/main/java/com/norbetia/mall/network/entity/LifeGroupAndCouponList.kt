/*
 * Serializable holder for one deal entry; its four Double fields may be null, while its text
 * fields and integer dealType may not.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class LifeGroupAndCouponList(
    var dealTitle: String,
    var realPrice: Double?,
    var finalPrice: Double?,
    var marketPrice: Double?,
    var dealType: Int,
    var commission: Double?,
    var defaultPic: String,
    var couponPageUrl: String,
    var miniProgramUrl: String
) : Serializable
