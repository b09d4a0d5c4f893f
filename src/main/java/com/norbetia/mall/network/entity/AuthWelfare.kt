/*
 * Data class holding two non-null mutable strings, compared and hashed by value.
 */
package com.norbetia.mall.network.entity

data class AuthWelfare(
        var miniProgramId: String,
        var miniProgramUrl: String
)
