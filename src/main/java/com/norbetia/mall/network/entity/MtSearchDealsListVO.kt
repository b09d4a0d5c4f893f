/*
 * Groups one search result's four parts (base info, shop, coupon and detail), each nullable; a
 * fixed serialVersionUID keeps serialized instances compatible.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for Meituan shopping information
 * cn:美团购物信息
 */
class MtSearchDealsListVO : Serializable {
    var dealBaseInfo: MtDealBaseInfoBean? = null
    var shopInfo: MtShopInfoBean? = null
    var couponInfo: MtCouponInfoBean? = null
    var dealDetail: MtDealDetailBean? = null

    companion object {
        private const val serialVersionUID = 3697645045387602826L
    }
}
