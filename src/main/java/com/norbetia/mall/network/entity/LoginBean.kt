/*
 * Login token response with value, type, scope, expiry and a nested refresh token.
 */
package com.norbetia.mall.network.entity

/**
 * Every field is non-null.
 */
data class LoginBean(
        var expiresIn: Int,
        var additionalInformation: AdditionalInformation,
        var expired: Boolean,
        var scope: List<String>,
        var expiration: String,
        var tokenType: String,
        var value: String,
        var refreshToken: RefreshToken
)
