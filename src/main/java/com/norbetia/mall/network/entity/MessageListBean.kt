/*
 * Adds a list of Message entries to the fields of BaseListBean.
 */
package com.norbetia.mall.network.entity

data class MessageListBean(
    var content: List<Message>
): BaseListBean()
