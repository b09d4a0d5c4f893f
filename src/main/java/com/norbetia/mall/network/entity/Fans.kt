/*
 * Holds one fan's profile fields as strings, plus a Boolean VIP flag.
 */
package com.norbetia.mall.network.entity

data class Fans(
        var id: String,
        var name: String,
        var avatarUrl: String,
        var mobile: String,
        var memberRankId: String,
        var memberRankName: String,
        var parentUserId: String,
        var locked: String,
        var createTime: String,
        var isVip: Boolean

) {
}
