/*
 * Holds a Taobao user's nick, id, tokens and expiry, all as strings.
 */
package com.norbetia.mall.ui.search.bean

data class RequestTaobaoBean(var taoBaoUserNick:String,var taoBaoUserId:String,var accessToken:String,var refreshToken:String,var expiresIn:String)
