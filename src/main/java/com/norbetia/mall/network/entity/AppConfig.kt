/*
 * Holds app-wide switches and link strings for the mall, shopping-cart, points, sign-in, VIP and
 * follow-prompt features, and carries them between Android components as a Parcel. writeToParcel
 * writes the fields one after another in constructor order. The nested Creator, exposed through
 * the static CREATOR field, rebuilds an instance by reading them back in that same order. A Parcel
 * holds no field names, so adding, removing or reordering a property means changing the
 * constructor, writeToParcel and createFromParcel together.
 */
package com.norbetia.mall.network.entity

import android.os.Parcel
import android.os.Parcelable

data class AppConfig(
    //是否开启积分体系
    var isEnableWelfare: Boolean,
    //有赞商城地址
    var youZanShopUrl: String,
    //有赞授权地址
    var youZanAuthorizationUrl: String,
    // 商城首选项开关是否打开
    var youZanPreferredIsOpen: Boolean,
    //H5自定义页面链接
    var h5CustomPageUrl: String,
    // 商城订单详情
    var youZanOrderDetailUrl: String,
    // 商城积分
    var youZanIntegralUrl: String,
    // 微信公众号关注提示框图片URL
    var weChatPublicFollowTipsImage: String,
    // 我的通证按钮是否弹出微信公众号关注提示框(1,弹 0 ,不弹)
    var weChatPublicFollowTipsMyJumpStatus: Int,
    // 提现按钮是否弹出微信公众号关注提示框(1,弹 0 ,不弹)
    var weChatPublicFollowTipsWithdrawalJumpStatus: Int,
    //开通CPM会员的样式（1，H5会员开通流程. 2，有赞的会员购买权益）
    var vipRechargeType: Int,
    //有赞购买vip权益的链接
    var youZanPayVipUrl: String,
    //是否开通了有赞签到
    var isOpenYouZanSignIn: Boolean,
    //商城签到
    var youZanSignInUrl: String,
    var youZanCheckinUrl: String,
    //商城签到小程序链接
    var youZanCheckinMiniProgramUrl: String,
    //购物车小程序链接
    var youZanShopPingCartMiniProgramUrl: String,
    //积分小程序链接
    var youZanIntegralMiniProgramUrl: String,
    //商城小程序链接
    var youZanShopMiniProgramUrl: String,
    //支付会员小程序链接
    var youZanPayVipMiniProgramUrl: String,
    //订单详情小程序链接
    var youZanOrderDetailMiniProgramUrl: String,
    //CPM H5链接
    var cpmH5Url: String,
    //开关VIP
    var isOpenVip: Boolean,
    //是否开启有赞限时折扣
    var youZanLimitDiscountIsOpen: Boolean,
    //是否开启有赞团购
    var youZanGroupIsOpen: Boolean,
    //美团本地生活开关
    var isOpenMeiGroupLocalLife: Boolean

) : Parcelable {

    /**
     * Each Boolean is written as Int 1 or 0, and createFromParcel turns any non-zero Int back into
     * true, so true becomes 1 and then true again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnableWelfare) 1 else 0)
        parcel.writeString(youZanShopUrl)
        parcel.writeString(youZanAuthorizationUrl)
        parcel.writeInt(if (youZanPreferredIsOpen) 1 else 0)
        parcel.writeString(h5CustomPageUrl)
        parcel.writeString(youZanOrderDetailUrl)
        parcel.writeString(youZanIntegralUrl)
        parcel.writeString(weChatPublicFollowTipsImage)
        // The three Int flags are copied as they are, so values outside the documented 0/1 or 1/2
        // ranges come back unchanged.
        parcel.writeInt(weChatPublicFollowTipsMyJumpStatus)
        parcel.writeInt(weChatPublicFollowTipsWithdrawalJumpStatus)
        parcel.writeInt(vipRechargeType)
        parcel.writeString(youZanPayVipUrl)
        parcel.writeInt(if (isOpenYouZanSignIn) 1 else 0)
        parcel.writeString(youZanSignInUrl)
        parcel.writeString(youZanCheckinUrl)
        parcel.writeString(youZanCheckinMiniProgramUrl)
        parcel.writeString(youZanShopPingCartMiniProgramUrl)
        parcel.writeString(youZanIntegralMiniProgramUrl)
        parcel.writeString(youZanShopMiniProgramUrl)
        parcel.writeString(youZanPayVipMiniProgramUrl)
        parcel.writeString(youZanOrderDetailMiniProgramUrl)
        parcel.writeString(cpmH5Url)
        parcel.writeInt(if (isOpenVip) 1 else 0)
        parcel.writeInt(if (youZanLimitDiscountIsOpen) 1 else 0)
        parcel.writeInt(if (youZanGroupIsOpen) 1 else 0)
        parcel.writeInt(if (isOpenMeiGroupLocalLife) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * bitmask reports.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppConfig> {
        /**
         * Arguments are matched by position: the Nth read must use the same type as the Nth write
         * and land in the Nth constructor parameter. For example, the 9th value is read with
         * readInt and becomes weChatPublicFollowTipsMyJumpStatus. Each !! throws
         * NullPointerException on a null string, but writeToParcel writes only non-null strings
         * because every String property is non-null.
         */
        override fun createFromParcel(`in`: Parcel): AppConfig {
            return AppConfig(
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires when
         * reading arrays of AppConfig.
         */
        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = Creator()
    }

}
