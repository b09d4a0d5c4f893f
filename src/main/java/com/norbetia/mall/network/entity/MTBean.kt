/*
 * Holds one page of deal search records with paging and count values.
 */
package com.norbetia.mall.network.entity

data class MTBean(
    var recordCount: Int,
    var page: Int,
    var pageSize: Int,
    var records: MutableList<MtSearchDealsListVO>,
    var offset: Int,
    var limit: Int
)
