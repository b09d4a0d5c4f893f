/*
 * Describes one goods item, keeping prices, commission and coupon data as strings, and implements
 * Serializable so a whole item can be stored or passed as one object.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class GoodsList(
    var id: String,
    var name: String,
    var pictUrl: String,
    var smallImages: List<String>?,
    var reservePrice: String,
    var volume: String,
    var zkFinalPrice: String,
    var provcity: String,
    var url: String,
    var platformType: Int,
    var jumpType: String,
    var type: String?,
    var commissionRate: String, //佣金比例
    var maxCommission: String, //得到的金额
    var couponAmount: String,
    var buyLink: String,
    var couponStartTime: String,
    var couponEndTime: String,
    var taoProfit: String //收益
) : Serializable {
    /**
     * No-arg constructor sets every string to empty, smallImages to null and platformType to 0, so
     * an item can be made first and filled in later.
     */
    constructor() : this(
        "",
        "",
        "",
        null,
        "",
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        "",
        "",
        "",
        "", "", "", ""
    )
}
