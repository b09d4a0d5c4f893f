/*
 * Holds one user's profile, membership, binding and notification settings as a single mutable
 * record, which can be passed whole through Java serialization.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * The first eight properties have no default and must be given when constructing; of these, sex
 * and parentName still accept null. Every later property defaults to null when omitted.
 */
data class UserInfo(
    var id: String,
    var name: String,
    var avatarUrl: String,

    var sex: Int?,
    var birthTime:String,
    var inviteCode: String,
    var parentName: String?,
    var inviteCodeBase64:String,
    var certName:String?=null,
    var certNo:String?=null,
    var isVip: Boolean?=null,
    var isAdvancedMemberRank:Boolean?=null,
    var isRecharge:Boolean?=null, // 是否是充值会员
    var memberRankEndTime:String?=null,
    var mobile:String?=null,
    var noDisturbingStartTime:String?=null,
    var noDisturbingEndTime:String?=null,
    var isClosePush:Boolean?=null,// 是否关闭消息通知
    var isOpenNoDisturbing:Boolean?=null,// 是否开启免打扰 true:开启了
    var isBindWeChat:Boolean?=null, // 是否绑定微信了
    var isWeChatPublic:Boolean?=null,
    var isLastYouZanVip:Boolean?=null, // 上次注册有赞是否是vip true:是
    var partnerUrl:String?=null,
    var isYouZanAuth:Boolean?=null, // 是否接受过有赞的授权信息 true:接受过 false:没有接受过有赞的授权信息
    var isYouZanSalesmanAccount:Boolean?=null // 是否是已经转化为有赞账号的 true:是/false:不是
):Serializable
