/*
 * Serializable limited-time discount record with a numeric start/end window.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * valid may be null.
 */
data class LimitDiscountBean(
        var id: String,
        var name: String,
        var startTime: Long,
        var endTime: Long,
        var valid: Boolean?,
        var createTime: String,
        var desc: String
) : Serializable
