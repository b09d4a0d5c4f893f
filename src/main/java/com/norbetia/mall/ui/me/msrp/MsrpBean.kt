/*
 * Row data for MsrpAdapter: title, price and detail-label text.
 */
package com.norbetia.mall.ui.me.msrp

data class MsrpBean (
    var title: String,
    var price: String,
    var btnDetailText: String
)
