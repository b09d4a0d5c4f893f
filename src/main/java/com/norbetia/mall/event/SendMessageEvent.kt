/*
 * Event pairing a message string with an index; equality compares both.
 */
package com.norbetia.mall.event

data class SendMessageEvent(var message: String,var index:Int)
