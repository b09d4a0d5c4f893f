/*
 * Wraps GoodsList items under BaseListBean and is Serializable, like GoodsList.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class HomeOtherGoodsBean(
    var content: List<GoodsList>
) : BaseListBean(), Serializable
