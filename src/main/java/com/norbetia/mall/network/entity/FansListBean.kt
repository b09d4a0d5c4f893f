/*
 * Wraps one page of Fans with its total, size and current counters.
 */
package com.norbetia.mall.network.entity

data class FansListBean(
        var total: Int,
        var size: Int,
        var current: Int,
        var content: MutableList<Fans>
)
