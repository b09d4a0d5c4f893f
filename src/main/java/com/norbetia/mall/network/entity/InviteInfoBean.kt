/*
 * Inviter's name and avatar URL only, without token data.
 */
package com.norbetia.mall.network.entity

data class InviteInfoBean(
    var inviteUserName: String,
    var inviteAvatarUrl: String
)
