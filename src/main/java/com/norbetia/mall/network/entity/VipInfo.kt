/*
 * Plain data holder with four strings: title, instructions, description and icon.
 */
package com.norbetia.mall.network.entity

data class VipInfo(
    var title: String,
    var instructions: String,
    var description: String,
    var icon: String
)
