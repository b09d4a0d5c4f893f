/*
 * Wraps a list of withdrawal methods in content and inherits BaseListBean's fields.
 */
package com.norbetia.mall.network.entity

data class WithdrawTypeBean( var content: List<WithdrawType>) : BaseListBean()
