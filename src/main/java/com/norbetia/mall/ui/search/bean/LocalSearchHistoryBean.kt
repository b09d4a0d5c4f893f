package com.norbetia.mall.ui.search.bean

/**
 * 本地缓存数据（最近搜索）
 */
data class LocalSearchHistoryBean(
    var searchText:String
)
