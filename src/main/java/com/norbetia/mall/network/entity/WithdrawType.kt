/*
 * Describes one withdrawal method; here isEnable is a String and payType an Int.
 */
package com.norbetia.mall.network.entity

data class WithdrawType(
    var id: String,
    var name: String,
    var logo: String,
    var isEnable: String,
    var payType: Int,
    var sort: String,
    var createTime: String
)
