/*
 * Holds a mobile number, name and avatar URL, all non-null strings.
 */
package com.norbetia.mall.network.entity

data class DFSBean(
    var mobile: String,
    var name: String,
    var avatarUrl: String
)
