/*
 * Holds three fan counts: all, non-VIP and VIP.
 */
package com.norbetia.mall.network.entity

data class FansNumber(
        var allCount: Int,
        var noVipCount: Int,
        var vipCount: Int
)
