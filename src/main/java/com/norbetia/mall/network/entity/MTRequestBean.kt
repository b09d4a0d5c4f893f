/*
 * Carries the parameters of a paged deal search, from required source and category fields to
 * optional shops, sort, range filters, keywords and location.
 */
package com.norbetia.mall.network.entity

/**
 * Callers must give page, while size defaults to 50 and platformId to 2.
 */
data class MTRequestBean(
    var utmSource: String,
    var utmMedium: String,
    var promotionId: String,
    var cat0Id: String,
    var cat1Id: String?,
    var shopIds: List<Int?>?,
    var dealType: Int?,
    var sortType: Int?,
    var filters: List<ApiDealRangeFilter>?,
    var keyWords: String?,
    var geo: ApiGeoInfo?,
    var page :Int,
    var size :Int = 50,
    var platformId : Int = 2
)
