package com.norbetia.mall.network.entity

/**
 * 购物车列表
 */
data class ShopCarBean(
    var content: List<ShopCar>
):BaseListBean()
