/*
 * Groups user profile fields; only sex has a default (null), while both flags stay nullable.
 */
package com.norbetia.mall.ui.me.bean

data class RequestUserInfo(
        var name: String,
        var avatarUrl: String, // 用户头像地址
        var sex: Int? = null, //性别
        var birthTime: String, //生日
        var isClosePush: Boolean?,
        var isOpenNoDisturbing: Boolean?
)
