/*
 * Data class holding url and appId as non-null strings, compared by value.
 */
package com.norbetia.mall.network.entity

data class AuthenticationBean(
        var url: String,
        var appId: String
)
