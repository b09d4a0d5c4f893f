/*
 * Holds one saved withdrawal account: owner, account details, pay type, logo and enabled flag.
 */
package com.norbetia.mall.network.entity

data class WithdrawAccountListBean(
    var id: String,
    var userId: String,
    var payAccount: String,
    var payName: String,
    var payType: String,
    var logo: String,
    var iosCode2: String,
    var isEnable: Boolean
)
