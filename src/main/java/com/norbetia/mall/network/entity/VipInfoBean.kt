/*
 * Holds two separate mutable lists of VipInfo entries, advanced and regular.
 */
package com.norbetia.mall.network.entity

data class VipInfoBean(
    var appAdvancedMemberRankEquityList: MutableList<VipInfo>,
    var appMemberRankEquityList: MutableList<VipInfo>
)
