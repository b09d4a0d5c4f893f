/*
 * Data holder carrying one mutable string id, compared by value.
 */
package com.norbetia.mall.ui.home.bean

data class GoodInfoBean(
    var id: String
)
