/*
 * Wraps a single price kept as a String rather than a number.
 */
package com.norbetia.mall.ui.me.bean

data class MsrpPriceBean(
        var price:String
)
