/*
 * Holds extra account state in mutable fields: three boolean flags and five non-null strings,
 * compared by value.
 */
package com.norbetia.mall.network.entity

data class AdditionalInformation(
        var registerSuccess:Boolean,   //是否已经固定登录
        var isInvitation:Boolean,      //是否使用过邀请码
        var isBindMobile:Boolean,      //是否绑定过手机号
        var mark:String ,
        var nickName: String,
        var mobile: String,
        var iosCode2: String,
        var jti: String
)
