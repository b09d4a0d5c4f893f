/*
 * Holds the profit figures for one id; only buyAdvancedProfit may be null, and the other Float
 * fields are non-null.
 */
package com.norbetia.mall.network.entity

data class ProfitBean(
    var id: String,
    var buyProfit: Float,
    var distributionProfit: Float,
    var buyAdvancedProfit: Float?,
    var distributionAdvancedProfit: Float,
    var ordinaryMemberProfit: Float,
    var ordinaryMemberDistributionProfit: Float
)
