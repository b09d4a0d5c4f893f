package com.norbetia.mall.event

/***
 *
 *    空发送事件
 */
class EmptyEvent
