/*
 * Holds one record whose amount stays a String, and whose type and status may be null.
 */
package com.norbetia.mall.network.entity

data class MsrpInfo(
    var type: Int?,
    var status: Int?,
    var reason: String,
    var orderNo: String,
    var amount: String,
    var source: Int,
    var createTime: String
)
