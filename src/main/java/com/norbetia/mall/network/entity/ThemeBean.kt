package com.norbetia.mall.network.entity

/**
 * type 1 is the gray theme.
 */
data class ThemeBean(var type: Int)
