/*
 * Region entry with an id and a mutable selection flag.
 */
package com.norbetia.mall.network.entity

data class HotArea(
    var id: String,
    var region: String,
    var isSelected: Boolean
)
