/*
 * Describes a named, Serializable task with four Double price amounts, a description and an
 * isSatisfyAll flag.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * isSatisfyAll is stored as a String, not a Boolean.
 */
data class VipTaskBean(var name: String,
                       var selfPrice: Double,
                       var userSelfPrice: Double,
                       var commissionPrice: Double,
                       var userCommissionPrice: Double,
                       var isSatisfyAll: String,
                       var description: String): Serializable
