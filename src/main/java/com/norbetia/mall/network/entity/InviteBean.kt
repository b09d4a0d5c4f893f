/*
 * Inviter's name and avatar URL together with a LoginBean token result.
 */
package com.norbetia.mall.network.entity

data class InviteBean(
    var inviteUserName: String,
    var inviteAvatarUrl: String,
    var tokenResultVO: LoginBean
)
