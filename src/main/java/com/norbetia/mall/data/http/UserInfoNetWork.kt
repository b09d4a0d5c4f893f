/*
 * Groups the account-side requests (profile, images, membership tasks, fans, identity checks,
 * withdrawal accounts, orders and do-not-disturb settings) behind one shared object. That object
 * forwards each call to UserInfoService and returns its BaseResult as received. getInstance
 * creates the object once, and the service proxy is built lazily on the first request. No method
 * here reads stored credentials, and apart from the fixed 10 in getMsrpPriceList, every argument
 * comes from the caller.
 */
package com.norbetia.mall.data.http

import com.dravevel.mvvm.utils.AppConfig
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.api.UserInfoService
import com.norbetia.mall.network.entity.AuthWelfare
import com.norbetia.mall.network.entity.AuthenticationBean
import com.norbetia.mall.network.entity.FansListBean
import com.norbetia.mall.network.entity.FansNumber
import com.norbetia.mall.network.entity.IdentityInfoBean
import com.norbetia.mall.network.entity.MsrpListBean
import com.norbetia.mall.network.entity.MsrpPriceInfo
import com.norbetia.mall.network.entity.OrderListBean
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.network.entity.VipInfoBean
import com.norbetia.mall.network.entity.VipTaskBean
import com.norbetia.mall.network.entity.WithdrawAccountListBean
import com.norbetia.mall.network.entity.WithdrawTypeBean
import com.norbetia.mall.ui.me.bean.RequestImage
import com.norbetia.mall.ui.me.bean.RequestUserInfo
import com.norbetia.mall.utils.RetrofitClient

class UserInfoNetWork {

    companion object {
        @Volatile
        private var netWork: UserInfoNetWork? = null

        fun getInstance(): UserInfoNetWork =
            netWork ?: synchronized(this) {
                netWork ?: UserInfoNetWork().also { netWork = it }
            }
    }

    /**
     * Lazy, so no service proxy is created until a method is first called.
     */
    private val mService: UserInfoService by lazy {
        RetrofitClient.getInstance().create(UserInfoService::class.java)
    }

    suspend fun getUserInfo(): BaseResult<UserInfo> {
        return mService.getUserInfo()
    }
    //设置用户信息
    suspend fun setUserInfo(userInfo: RequestUserInfo): BaseResult<String>{
        return mService.setUserInfo(userInfo)
    }

    suspend fun getUserInfoForMinePage(): BaseResult<UserInfo> {
        return mService.getUserInfoForMinePage()
    }
    //上传图片接口
    suspend fun uploadImage(imageBean: RequestImage): BaseResult<String> {
        return mService.uploadImage(imageBean)
    }

    //获取vip任务信息
    suspend fun getVipTask(): BaseResult<VipTaskBean> {
        return mService.getVipTask()
    }
    //获取vip信息
    suspend fun getVipInfo(): BaseResult<VipInfoBean> {
        return mService.getVipInfo()
    }

    suspend fun getUserInfoWithVipInfo(): BaseResult<UserInfo> {
        return mService.getUserInfoWithVipInfo()
    }

    //获取Msrp价格信息
    suspend fun getMsrpPriceInfo(): BaseResult<MsrpPriceInfo> {
        return mService.getMsrpPriceInfo()
    }

    //获取活动列表数据
    suspend fun getMsrpPriceList(detailType: Int, page: Int): BaseResult<MsrpListBean> {
        // The middle argument is fixed at 10, so a call with detailType 2 and page 3 sends (2, 10,
        // 3).
        return mService.getMsrpPriceList(detailType, 10, page)
    }

    //获取粉丝信息
    suspend fun getFansList(isVip:String?,page: Int): BaseResult<FansListBean> {
        // isVip is a nullable string and is forwarded as is, null included; page is passed
        // straight through.
        return mService.getFansList(isVip, page)
    }

    //获取粉丝信息
    suspend fun getFanNumber(): BaseResult<FansNumber> {
        return mService.getFansNumber()
    }

    //获取分销员配置信息
    suspend fun getAppConfig(): BaseResult<AppConfig> {
        return mService.getAppConfig()
    }

    //获取分销商认证福利
    suspend fun getAuthWelfare(): BaseResult<AuthWelfare> {
        return mService.getAuthWelfare()
    }

    //获取分销商认证h5地址
    suspend fun getH5Mark(): BaseResult<String> {
        return mService.getH5Mark()
    }

    //发起身份验证
    suspend fun authentication(certNo: String, certName: String): BaseResult<AuthenticationBean> {
        // Sends certNo then certName. The matching result is a separate call,
        // authenticationResult, which returns IdentityInfoBean, the same type as getIdentityInfo.
        return mService.authentication(certNo,certName)
    }

    //获取实名认证结果
    suspend fun authenticationResult(): BaseResult<IdentityInfoBean> {
        return mService.authenticationResult()
    }

    ///获取可提现方式
    suspend fun getWithdrawType(): BaseResult<WithdrawTypeBean> {
        return mService.getWithdrawType()
    }
    ///添加提现账户
    suspend fun addWithdrawAccount(
        payAccount: String,
        payName: String,
        payType: Int
    ):BaseResult<String>{
        // Account, name and integer type go to the service in that order, and the string result is
        // returned without being inspected.
        return mService.addWithdrawAccount(payAccount, payName, payType)
    }

    ///获取提现账号列表
    suspend fun withdrawAccountList(): BaseResult<List<WithdrawAccountListBean>> {
        return mService.withdrawAccountList()
    }

    ///删除提现账户
    suspend fun deleteWithdrawAccount(id: String): BaseResult<String> {
        return mService.deleteWithdrawAccount(id)
    }

    ///提现
    suspend fun withdrawMoney(payAccountId: String, amount: Double): BaseResult<String> {
        return mService.withdrawMoney(payAccountId, amount)
    }


    ///订单列表
    suspend fun getOrderList(
        orderNo: String?,
        goodsName: String?,
        orderSource: Int?,
        payStatus: Int?,
        type: Int?,
        orderStatus: Int?,
        page: Int
    ): BaseResult<OrderListBean> {
        // Every filter except page is nullable and forwarded as given, so the service decides how
        // a null filter is treated. For example, all filters null with page 1 sends only page as a
        // set value.
        return mService.getOrderList(orderNo, goodsName, orderSource, payStatus, type, orderStatus, page)
    }

    ///注销账号
    suspend fun deleteAccount(): BaseResult<String> {
        return mService.deleteAccount()
    }

    /**
     * Same name and SearchConfigBean result as the search-side searchConfig, but requested through
     * UserInfoService.
     */
    suspend fun searchConfig(): BaseResult<SearchConfigBean> {
        return mService.searchConfig()
    }

    ///身份验证结果
    suspend fun getIdentityInfo(): BaseResult<IdentityInfoBean> {
        return mService.getIdentityInfo()
    }

    suspend fun setNotDisturbTime(
        noDisturbingStartTime: String,
        noDisturbingEndTime: String
    ):BaseResult<Boolean> {
        // Both times are plain strings passed unparsed, so their format is left to the caller and
        // the service. The result is a BaseResult of Boolean.
        return mService.setNotDisturbTime(noDisturbingStartTime,noDisturbingEndTime)
    }

    //获取默认提现账户
    suspend fun getWithdrawDefaultAccount(): BaseResult<WithdrawAccountListBean> {
        return mService.getWithdrawDefaultAccount()
    }
    //设置默认提现账户
    suspend fun commitDefaultAccount(id:String):BaseResult<Any> {
        // Returns BaseResult<Any>, so the payload has no declared type and must be cast before
        // use.
        return mService.commitDefaultAccount(id)
    }

}
