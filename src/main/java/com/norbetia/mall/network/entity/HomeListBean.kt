/*
 * Carries one page of ArticlesBean items together with its paging counters.
 */
package com.norbetia.mall.network.entity

data class HomeListBean(
    val curPage: Int,
    val offset: Int,
    val over: Boolean,
    val pageCount: Int,
    val size: Int,
    val total: Int,
    val datas: List<ArticlesBean>
)
