/*
 * Serializable holder for one shop's details: id, name, address, a nullable float shopPower and
 * two nullable lists of deal items.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class LifeDetailBean(
    var shopId: String,
    var shopName: String,
    var shopPower: Float?,
    var address : String,
    var localLifeGoodsGroupList: List<LifeGroupAndCouponList>?,
    var localLifeGoodsCouponList: List<LifeGroupAndCouponList>?
) : Serializable {
}
