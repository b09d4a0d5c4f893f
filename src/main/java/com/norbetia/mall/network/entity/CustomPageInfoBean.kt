/*
 * Pairs a title with its description text, both required non-null strings.
 */
package com.norbetia.mall.network.entity

data class CustomPageInfoBean(
    var title: String, // 标题
    var description: String // 说明
)
