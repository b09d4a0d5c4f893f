/*
 * Serializable mutable holder where every field has a default, so a no-argument construction
 * works.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

class BannerAvBean : Serializable {
    var itemType = 0 // 子类item

    /**
     * Only nullable field, so unset stays distinct from zero.
     */
    var jumpType: Int? = null
    var id = ""
    var jumpParameter = ""
    var type = ""
    var obtainCouponType = ""
    var typeId = ""
    var imageUrl = ""
    var content = ""
    var color = ""
    var adId = ""
}
