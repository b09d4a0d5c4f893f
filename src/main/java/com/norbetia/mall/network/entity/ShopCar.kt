package com.norbetia.mall.network.entity

/**购物车单个对象*/
data class ShopCar(
        var goodsCollectionId:String,
        var productSearchList: Detail,
        var isFailure: Boolean,
        var createTime: String,
        var itemSelected:Boolean,
        var imgCheckShow: Boolean
)
