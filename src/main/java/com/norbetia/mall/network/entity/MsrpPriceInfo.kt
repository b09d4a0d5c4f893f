package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * en:Bean for MT's MSRP balance information
 * cn:MT MSRP余额信息
 */
data class MsrpPriceInfo(
    /**
     * 可提现余额
     */
    var balancePrice: String,
    /**
     * 等待变更余额
     */
    var waitBalancePrice: String,
    /**
     * 总共可用余额
     */
    var totalBalancePrice: String,
    /**
     * 已提现余额
     */
    var withdrawalPrice: String,
    /**
     * 累计获得可用收益
     */
    var cumulativeBalancePrice: String?,
    /**
     * 累计已花费可用收益
     */
    var cumulativeSpendBalancePrice: String?
) : Serializable
