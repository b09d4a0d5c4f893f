package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for detailed information of Meituan shopping
 * cn:美团购物详情信息
 */
class MtDealDetailBean : Serializable {
    /**
     * All fields default to null; positiveRatio arrives as a string, not a number.
     */
    var menu: String? = null
    var feedbackTag: String? = null
    //好评率，整数
    var positiveRatio: String? = null
    //半年销量
    var halfYearSale: Int? = null
    var menuType: Int? = null
}
