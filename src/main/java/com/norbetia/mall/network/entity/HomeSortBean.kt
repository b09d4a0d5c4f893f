/*
 * Holds a mutable list of Content items, extending BaseListBean.
 */
package com.norbetia.mall.network.entity

data class HomeSortBean(
    var content: MutableList<Content>
) : BaseListBean()
