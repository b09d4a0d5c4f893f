/*
 * Carries one cookie key and value, and implements Serializable so Java serialization can write
 * it.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class YouZanBean(
   var cookieKey:String,
   var cookieValue:String
):Serializable
