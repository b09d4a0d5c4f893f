/*
 * Holds a nullable filter type with nullable upper and lower integer bounds.
 */
package com.norbetia.mall.network.entity

data class ApiDealRangeFilter(
    var filterType: Int?,
    var upper: Int?,
    var lower: Int?
)
