/*
 * Pairs a read-only HotArea list with a mutable AreaInfo list.
 */
package com.norbetia.mall.network.entity

data class LifeMarketAreaBean(
    var hotRegionInfos: List<HotArea>,
    var regionInfos: MutableList<AreaInfo>
) {
}
