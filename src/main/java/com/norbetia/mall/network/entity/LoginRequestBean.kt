/*
 * Holds the credentials for one login request, covering social, mobile, email and password
 * sign-in.
 */
package com.norbetia.mall.network.entity

import com.dravevel.mvvm.utils.SpUtil

/**
 * Unless given, sessionId is read from the value stored under "session" each time an instance is
 * built.
 */
data class LoginRequestBean(
    var grantType: String,
    var oauthType: Int?,
    var socialAuthorizationCode: String?,
    var isSocialBind: Boolean?,
    var mobile: String,
    var countryCode: String,
    var mobileCode: String,
    var mobileToken: String,
    var ImageCode: String,
    var password: String,
    var email: String,
    var emailCode: String,
    var sessionId: String = SpUtil.decodeString("session").toString()
)
