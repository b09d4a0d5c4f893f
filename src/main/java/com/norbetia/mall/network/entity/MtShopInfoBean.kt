/*
 * Holds one shop's details from a search result as nullable fields, with prices and distances as
 * Longs, and turns the raw shopPower score into a five-point rating through shopPowerConversion.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable
import java.math.BigDecimal

/**
 * en:Bean for Meituan's store information
 * cn:美团商店的信息
 */
class MtShopInfoBean : Serializable {
    //品牌名称
    var brandName: String? = null
    //地址
    var address: String? = null
    var regionName: String? = null
    var shopName: String? = null
    var branchName: String? = null
    //商家评分
    var shopPower: Long? = null
    //是否必吃
    var mustEat: Boolean? = null
    //品类名称
    var cateName: String? = null
    //90日销量
    var ninetyDaysSaleCount: Int? = null
    //图标
    var gradeIcon: String? = null
    //城市
    var cityName: String? = null
    //营业时间以及描述
    var bizHourDesc: String? = null
    //人均价格,单位分
    var pricePerson: Long? = null
    var shopUuid: String? = null
    var shopId: Int? = null
    //是否是当季黑珍珠餐厅
    var blackPearl: Boolean? = null
    //距离的米数
    var distance: Long? = null

    /**
     * en:Merchant ratings are converted to a five-star system from Meituan's.
     * cn:美团的商家评分转化为五星体系
     */
    fun shopPowerConversion(): BigDecimal {
        var bigFint = BigDecimal.ZERO
        // With no score, the rating is ZERO.
        if (shopPower == null) {
            return bigFint
        }
        bigFint = BigDecimal.ZERO
        var bigDecimals = BigDecimal.ZERO
        var swtch = BigDecimal.TEN
        // Each band maps a score range to a base star and a divisor: up to 20 gives 1+(s−10)/10,
        // up to 30 gives 2+(s−20)/10, up to 45 gives 3+(s−30)/15, and up to 50 gives 4+(s−45)/5. A
        // score above 50 matches no band, so it returns ZERO.
        if (shopPower!! <= 20) {
            bigDecimals = BigDecimal((shopPower!! - 10).toString())
            swtch = BigDecimal.TEN
            bigFint = BigDecimal.ONE
        } else if (shopPower!! <= 30) {
            bigDecimals = BigDecimal((shopPower!! - 20).toString())
            swtch = BigDecimal.TEN
            bigFint = BigDecimal("2")
        } else if (shopPower!! <= 45) {
            bigDecimals = BigDecimal((shopPower!! - 30).toString())
            swtch = BigDecimal("15")
            bigFint = BigDecimal("3")
        } else if (shopPower!! <= 50) {
            bigDecimals = BigDecimal((shopPower!! - 45).toString())
            swtch = BigDecimal("5")
            bigFint = BigDecimal("4")
        }
        // A zero remainder, as with score 10, skips the division and returns the base 1 unscaled.
        // Otherwise the fraction rounds up to one decimal, so 35 gives 3 + 0.4 = 3.4.
        if (BigDecimal.ZERO.compareTo(bigDecimals) != 0)
            bigFint = bigFint.add(bigDecimals.divide(swtch, 1, BigDecimal.ROUND_CEILING))
        return bigFint
    }
}
