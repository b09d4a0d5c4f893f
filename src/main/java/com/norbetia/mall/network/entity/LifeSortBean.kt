package com.norbetia.mall.network.entity

/**
 * 生活分类bean
 */
data class LifeSortBean(
        var id: String,
        var category: String,
        var isSelected: Boolean
)
