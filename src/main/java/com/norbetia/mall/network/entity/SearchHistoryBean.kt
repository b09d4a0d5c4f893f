package com.norbetia.mall.network.entity

/**历史搜索列表*/
data class SearchHistoryBean(
        var  content:ArrayList<Search>
)
