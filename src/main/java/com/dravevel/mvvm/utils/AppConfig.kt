package com.dravevel.mvvm.utils

/**
 * Every field is a nullable var with no default, so each must be passed explicitly and callers
 * must handle null, which gives no answer for a switch or link. As a data class, equality,
 * hashCode and copy cover all of these fields, so two configs differing only in one link are
 * unequal. Jump statuses, recharge type and authorization values are Ints whose meanings are not
 * defined in this class.
 */
data class AppConfig(
    /**  有赞和美团的相关配置  **/
    //是否开通福利
    var isEnableWelfare: Boolean?,
    //有赞商城链接
    var youZanShopUrl: String?,
    //有赞授权链接
    var youZanAuthorizationUrl: String?,
    //有赞商城是否开启优选功能
    var youZanPreferredIsOpen: Boolean?,
    //H5自定义页面链接
    var h5CustomPageUrl: String?,
    //有赞订单详情链接
    var youZanOrderDetailUrl: String?,
    //有赞积分商城地址
    var youZanIntegralUrl: String?,
    //微信公众号关注图片链接
    var weChatPublicFollowTipsImage: String?,
    //微信公众号关注提示跳转状态（我的）
    var weChatPublicFollowTipsMyJumpStatus: Int?,
    //微信公众号关注提示跳转状态（提现）
    var weChatPublicFollowTipsWithdrawalJumpStatus: Int?,

    //vip充值方式
    var vipRechargeType: Int?,

    //有赞支付VIP链接
    var youZanPayVipUrl: String?,
    //是否开启有赞签到功能
    var isOpenYouZanSignIn: Boolean?,
    //有赞签到页（H5）
    var youZanSignInUrl: String?,
    //有赞签到链接
    var youZanCheckinUrl: String?,
    //有赞签到页（小程序）
    var youZanCheckinMiniProgramUrl: String?,
    //有赞购物车链接（小程序）
    var youZanShopPingCartMiniProgramUrl: String?,
    // 有赞积分商城链接（小程序）
    var youZanIntegralMiniProgramUrl: String?,

    //有赞商城链接（小程序）
    var youZanShopMiniProgramUrl: String?,
    //有赞支付VIP链接(小程序)
    var youZanPayVipMiniProgramUrl: String?,
    //有赞订单详情链接(小程序)
    var youZanOrderDetailMiniProgramUrl: String?,
    //CPM H5链接
    var cpmH5Url: String?,

    //有赞限时折扣开关
    var youZanLimitDiscountIsOpen: Boolean?,
    //有赞拼团开关
    var youZanGroupIsOpen: Boolean?,
    //是否开启VIP
    var isOpenVip: Boolean?,
    //是否开启美团本地生活
    var isOpenMeiGroupLocalLife: Boolean?,
    //合伙人入口图片
    var partnerImgUrl: String?,
    //是否开启合伙人
    var isEnablePartner: Boolean?,
    //用户授权 （授权开关）
    var msOptimizationMobileAuthorization: Int?,

    //用户授权 (授权页面H5地址)
    var msOptimizationMobileAuthorizationUrl: String?,

    //用户授权 (授权进入方式)
    var msOptimizationMobileAuthorizationType: Int?,

    //用户授权 (授权小程序Id)
    var msOptimizationMobileAuthorizationMiniId: String?,

    //用户授权 (授权小程序Url)
    var msOptimizationMobileAuthorizationMiniUrl: String?,

)
