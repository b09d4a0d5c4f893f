/*
 * Mutable order record whose amount is kept as a String.
 */
package com.norbetia.mall.network.entity

data class Order(
    var orderNo: String,
    var orderSource: Int,
    var amount: String,
    var type: Int)
