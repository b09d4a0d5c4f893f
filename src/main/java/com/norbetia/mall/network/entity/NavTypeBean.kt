/*
 * Holds one navigation category record, with children left untyped as Any.
 */
package com.norbetia.mall.network.entity

data class NavTypeBean(
    val children: List<Any>,
    val courseId: Int,
    val id: Int,
    val name: String,
    val order: Int,
    val parentChapterId: Int,
    val userControlSetTop: Boolean,
    val visible: Int
)
