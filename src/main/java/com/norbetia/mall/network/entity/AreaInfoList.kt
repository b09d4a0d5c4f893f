/*
 * Holds an id and a region string, plus a mutable selection flag.
 */
package com.norbetia.mall.network.entity

data class AreaInfoList(
        var id:String,
        var region:String,
        var isSelected:Boolean
)
