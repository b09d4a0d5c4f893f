/*
 * Forwards profile, image upload, membership, fans, identity verification, withdrawal account and
 * order queries to a UserInfoNetWork through one shared instance, returning each network result
 * unchanged. Most nullable inputs are forced with !!, so a null throws NullPointerException in the
 * calling coroutine before any request goes out. getFansList and getOrderList pass their nullable
 * values through instead.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.data.http.UserInfoNetWork
import com.norbetia.mall.ui.me.bean.RequestImage
import com.norbetia.mall.ui.me.bean.RequestUserInfo

class UserInfoRepository private constructor(private val userInfoNetWork: UserInfoNetWork) :
    BaseModel() {

    companion object {
        /**
         * Volatile lets the unlocked read in getInstance see an instance that another thread set
         * inside the lock.
         */
        @Volatile
        private var INSTANCE: UserInfoRepository? = null

        /**
         * Double-checked locking: the locked re-check keeps two concurrent first callers from
         * creating two instances, and later calls ignore userInfo and return the stored one.
         */
        fun getInstance(userInfo: UserInfoNetWork): UserInfoRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: UserInfoRepository(userInfo).apply {
                            INSTANCE = this
                        }
                }
        }
    }

    suspend fun getUserInfo() =
        userInfoNetWork.getUserInfo()

    suspend fun setUserInfo(userInfo: RequestUserInfo?) =
        userInfoNetWork.setUserInfo(userInfo!!)

    suspend fun getUserInfoForMinePage() =
        userInfoNetWork.getUserInfoForMinePage()

    suspend fun uploadImage(imageBean: RequestImage?) =
        userInfoNetWork.uploadImage(imageBean!!)

    suspend fun getVipTask() =
        userInfoNetWork.getVipTask()

    suspend fun getVipInfo() =
        userInfoNetWork.getVipInfo()

    suspend fun getUserInfoWithVipInfo() =
        userInfoNetWork.getUserInfoWithVipInfo()

    suspend fun getMsrpPriceInfo() =
        userInfoNetWork.getMsrpPriceInfo()

    suspend fun getMsrpPriceList(detailType:Int,page: Int) =
        userInfoNetWork.getMsrpPriceList(detailType,page)

    /**
     * isVip may be null and is forwarded unchanged; page is a plain Int.
     */
    suspend fun getFansList(isVip: String?,page:Int) =
        userInfoNetWork.getFansList(isVip,page)

    suspend fun getFanNumber() =
        userInfoNetWork.getFanNumber()

    suspend fun getAppConfig() =
        userInfoNetWork.getAppConfig()

    suspend fun getAuthWelfare() =
        userInfoNetWork.getAuthWelfare()

    suspend fun getH5Mark() =
        userInfoNetWork.getH5Mark()

    /**
     * Both certNo and certName must be non-null, or NullPointerException is thrown before the
     * request is sent.
     */
    suspend fun authentication(certNo: String?, certName: String?) =
        userInfoNetWork.authentication(certNo!!, certName!!)

    suspend fun authenticationResult() =
        userInfoNetWork.authenticationResult()

    suspend fun getWithdrawType() =
        userInfoNetWork.getWithdrawType()

    /**
     * payAccount and payName are forced non-null; payType is passed as given.
     */
    suspend fun addWithdrawAccount(payAccount: String?, payName: String?, payType: Int) =
        userInfoNetWork.addWithdrawAccount(payAccount!!, payName!!, payType)

    suspend fun withdrawAccountList() =
        userInfoNetWork.withdrawAccountList()

    suspend fun deleteWithdrawAccount(id: String?) =
        userInfoNetWork.deleteWithdrawAccount(id!!)

    /**
     * payAccountId must be non-null; amount is a Double forwarded without any check or rounding
     * here.
     */
    suspend fun withdrawMoney(payAccountId: String?, amount: Double) =
        userInfoNetWork.withdrawMoney(payAccountId!!, amount)

    /**
     * 订单列表
     */
    suspend fun getOrderList(
        orderNo: String?,
        goodsName: String?,
        orderSource: Int?,
        payStatus: Int?,
        type: Int?,
        orderStatus: Int?,
        page: Int
    ) =
        userInfoNetWork.getOrderList(
            orderNo,
            goodsName,
            orderSource,
            payStatus,
            type,
            orderStatus,
            page
        )

    suspend fun deleteAccount() =
        userInfoNetWork.deleteAccount()

    suspend fun searchConfig() =
        userInfoNetWork.searchConfig()

    suspend fun getIdentityInfo() =
        userInfoNetWork.getIdentityInfo()

    /**
     * Both times must be non-null; they are forwarded as strings with no format check here.
     */
    suspend fun setNotDisturbTime(noDisturbingStartTime: String?, noDisturbingEndTime: String?) =
        userInfoNetWork.setNotDisturbTime(noDisturbingStartTime!!, noDisturbingEndTime!!)

    suspend fun getWithdrawDefaultAccount() =
        userInfoNetWork.getWithdrawDefaultAccount()

    suspend fun commitDefaultAccount(id: String?) =
        userInfoNetWork.commitDefaultAccount(id!!)
}
