/*
 * Pairs a token value with its expiration, both kept as unparsed strings.
 */
package com.norbetia.mall.network.entity

data class RefreshToken(var expiration: String, var value: String)
