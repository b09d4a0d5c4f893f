/*
 * Holds six profit-ratio fields as Floats, split between purchase and distribution rates.
 */
package com.norbetia.mall.network.entity

/**
 * Only the two distribution fields reject null.
 */
data class LifeProfitBean(
        //购买预估收益比例
        var buyProportion: Float?,
        //分销预估收益比例
        var distributionProportion: Float,
        //购买高级
        var buyAdvancedProportion: Float?,
        //分销高级
        var distributionAdvancedProportion: Float,
        //普通用户自购分销比例
        var ordinaryMemberProportion: Float?,
        //普通推荐人
        var ordinaryMemberDistributionProportion: Float?
)
