/*
 * Serializable content item whose fields default to empty, false or null, so it can be built
 * without arguments.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

class ContentDetail: Serializable{
    var id = ""
    var name: String? = ""
    var sort = ""
    var description = ""
    var productCategoryId = ""
    var jumpParameter = ""
    var jumpType: Int? = null
    var color = ""
    var type = ""
    var obtainCouponType = ""
    var imageUrl = ""
    var sortSelected = false
}
