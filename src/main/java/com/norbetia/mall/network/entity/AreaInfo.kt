package com.norbetia.mall.network.entity

/**
 * Holds a district id and name, its HotArea list and a mutable selection flag.
 */
data class AreaInfo(
        var districtId:String,
        var district:String,
        var regionInfoList: MutableList<HotArea>,
        var isSelected:Boolean
)
