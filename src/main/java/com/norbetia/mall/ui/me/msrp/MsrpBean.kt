package com.norbetia.mall.ui.me.msrp

/**
 * One row of the MSRP page: what the amount is, the amount, and the text of its button
 * ("明细" or "提现").
 */
data class MsrpBean(
    var title: String,
    var price: String,
    var btnDetailText: String
)
