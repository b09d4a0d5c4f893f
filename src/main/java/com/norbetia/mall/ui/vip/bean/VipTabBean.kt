/*
 * Holds an integer image value plus title and content text, all mutable.
 */
package com.norbetia.mall.ui.vip.bean

data class VipTabBean(var image: Int,var title:String,var content:String)
