/*
 * Immutable banner record whose data class equality compares all eight fields.
 */
package com.norbetia.mall.network.entity

data class BannerBean(
    val id: Int,
    val desc: String,
    val imagePath: String,
    val isVisible: Int,
    val order: Int,
    val title: String,
    val type: Int,
    val url: String
)
