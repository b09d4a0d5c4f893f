/*
 * Holds three mutable, non-null strings; integral and vipDay are stored as text.
 */
package com.norbetia.mall.network.entity

data class CbwVipInfoBean(
    var name:String,
    var integral:String,
    var vipDay:String
)
