package com.norbetia.mall.ui.message

/**
 * @description: 消息首页bean
 */
data class MessageBean(var title:String,var content:String,var image:Int,var unread:Int)
