/*
 * Unread count for one message type index; the count may be null.
 */
package com.norbetia.mall.ui.message

data class MessageNumberBean (var typeIndex:Int,var unreadNumber:Int?)
