/*
 * Wraps one mutable, non-null invite code string in a data class.
 */
package com.norbetia.mall.network.entity

data class  BindInviteCodeRequestBean(
    var inviteCode: String
)
