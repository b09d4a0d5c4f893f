/*
 * Pairs an Int icon value with a name string.
 */
package com.norbetia.mall.network.entity

data class IconBean(
    var icon: Int,
    var iconName: String
)
