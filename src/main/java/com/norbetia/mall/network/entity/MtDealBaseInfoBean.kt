package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for Meituan shopping basic information
 * cn:美团购物基础信息
 */
class MtDealBaseInfoBean : Serializable {
    //标价，单位分
    var marketPrice: Long? = null
    /**
     * Plain text fields; prices in this bean are in fen (cents) as Long.
     */
    var dealTitle: String? = null
    var description: String? = null
    //售价,单位分
    var finalPrice: Long? = null
    //商品类型，0-团购，1-原始套餐，2-美食划算款，3-拼团，4-客似云来，5-秒杀
    var dealType: Int? = null
    var defaultPic: String? = null
    var dealGroupId: Int? = null
    //团购价格，实际返回的是原价，单位分
    var realPrice: Long? = null
}
