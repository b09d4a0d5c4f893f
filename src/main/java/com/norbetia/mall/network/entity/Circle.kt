/*
 * Carries one circle entry in mutable properties: its author, content, images and linked goods
 * with prices and profit figures.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization; only goodsType and
 * goodsInfoString accept null.
 */
data class Circle(
        var id: String,
        var userId: String,
        var alias: String,
        var userName: String,
        var avatarUrl: String,
        var content: String,
        var imgUrl: String,
        var goodsType: Int?,
        var goodsName: String,
        var goodsImage: String,
        var goodsId: String,
        var goodsPrice: Double,
        var reservePrice: Double,
        var createTime: String,
        var commission: Float,
        var shareProfit: Float,
        var buyProfit: Float,
        var goodsUrl: String,
        var shareQrCode: String,
        var goodsInfoString: String?
    ) : Serializable
