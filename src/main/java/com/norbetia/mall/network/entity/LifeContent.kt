/*
 * Holds one life-service shop listing with its deal prices, commission and coupon list. Every
 * field is nullable, so callers must check for null before use, and Serializable lets instances be
 * passed whole.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class LifeContent(
    var shopId: Int?,
    var shopName: String?,
    var shopPower: Float?,
    var cateName: String?,
    var regionName: String?,
    var distance: Double?,
    var address: String?,
    var dealTitle: String?,
    var realPrice: Double?,
    var finalPrice: Double?,
    var marketPrice: Double?,
    var dealType: Int?,
    var commission: Double?,
    var defaultPic: String?,
    var localLifeShopGoodsEasyList: MutableList<CouponList?>?
) : Serializable
