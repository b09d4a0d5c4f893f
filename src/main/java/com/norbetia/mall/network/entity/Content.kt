/*
 * Content item record where every constructor field must be passed except jumpType, which defaults
 * to null.
 */
package com.norbetia.mall.network.entity

data class Content(
    var id: String,
    var name: String,
    var sort: String,
    var description: String,
    var productCategoryId: String,
    var jumpParameter: String,
    var jumpType: Int? = null,
    var color: String,
    var type: String,
    var obtainCouponType: String,
    var imageUrl: String,
    var sortSelected: Boolean,
    var isIndex: Boolean?
)
