/*
 * Holds one message with its read flag, optional jump type and linked order.
 */
package com.norbetia.mall.network.entity

data class Message(
    var id: String,
    var type: String,
    var title: String,
    var content: String,
    var imageUrl: String,
    var isRead: Boolean, //是否已读
    var createTime: String,
    var jumpParameter: String,
    var jumpType: Int?,
    var incomeContent: Order?
)
