/*
 * Exposes the signed-in user's profile, VIP, price, fans, withdrawal, order, identity and settings
 * calls to the UI, on top of what LoginViewModel provides. Most public methods send one request
 * through userInfoRepository using launchOnlyResult or launchGo, both inherited, and write the
 * reply into one MutableLiveData field that screens observe. Every such call replaces the field's
 * previous value, so paged lists hold only the latest page. getOaid works on its own: it stores a
 * device identifier under the SpUtil key "OAID" and a matching "deviceType" marker, using the OAID
 * SDK on Android 10 and later and the Android ID otherwise.
 */
package com.norbetia.mall.ui.me.vm

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.utils.AppConfig
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.UserInfoRepository
import com.norbetia.mall.data.http.UserInfoNetWork
import com.norbetia.mall.network.entity.AuthWelfare
import com.norbetia.mall.network.entity.AuthenticationBean
import com.norbetia.mall.network.entity.FansListBean
import com.norbetia.mall.network.entity.FansNumber
import com.norbetia.mall.network.entity.IdentityInfoBean
import com.norbetia.mall.network.entity.MsrpListBean
import com.norbetia.mall.network.entity.MsrpPriceInfo
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.network.entity.VipInfoBean
import com.norbetia.mall.network.entity.VipTaskBean
import com.norbetia.mall.network.entity.WithdrawAccountListBean
import com.norbetia.mall.network.entity.WithdrawTypeBean
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.ui.me.bean.RequestImage
import com.norbetia.mall.ui.me.bean.RequestUserInfo
import com.norbetia.mall.ui.orderdetail.bean.OrderDetailBean
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.ToastView
import java.util.regex.Matcher
import java.util.regex.Pattern

open class UserInfoViewModel : LoginViewModel() {
    /**
     * Built on first access and then reused for the life of this view model, from the repository
     * and network singletons.
     */
    val userInfoRepository: UserInfoRepository by lazy { UserInfoRepository.getInstance(UserInfoNetWork.getInstance()) }


    /**
     * Written by loadUserInfo, and so also refreshed after a successful setUserInfo.
     */
    var userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    var userInfoForMinePage: MutableLiveData<UserInfo> = MutableLiveData()
    var setInfoResult: MutableLiveData<String> = MutableLiveData()
    var imageUrl: MutableLiveData<String> = MutableLiveData()
    var vipTask: MutableLiveData<VipTaskBean> = MutableLiveData()
    var vipInfo: MutableLiveData<VipInfoBean> = MutableLiveData()
    var userInfoWithVipStatus: MutableLiveData<UserInfo> = MutableLiveData()
    var userMsrpPriceInfo: MutableLiveData<MsrpPriceInfo> = MutableLiveData()
    var userMsrpInfoList: MutableLiveData<MsrpListBean> = MutableLiveData()
    var fansList: MutableLiveData<FansListBean> = MutableLiveData()
    var fansNumber: MutableLiveData<FansNumber> = MutableLiveData()
    var baseConfig: MutableLiveData<AppConfig> = MutableLiveData()
    var authWelfare: MutableLiveData<AuthWelfare> = MutableLiveData()

    /**
     * Holds the whole BaseResult, not just the payload, because authenticationResult() posts the
     * raw reply; observers must check isSuccess and message themselves.
     */
    var authenticationResult: MutableLiveData<BaseResult<IdentityInfoBean>> = MutableLiveData()
    var withdrawTypeList: MutableLiveData<WithdrawTypeBean> = MutableLiveData()
    /**
     * Replaced wholesale on each withdrawAccountList() call; nothing is merged.
     */
    var withdrawAccountList: MutableLiveData<List<WithdrawAccountListBean>> = MutableLiveData()
    var addWithdrawAccountResult: MutableLiveData<String> = MutableLiveData()
    var deleteWithdrawAccountResult: MutableLiveData<String> = MutableLiveData()
    var withdrawMoneyResult: MutableLiveData<String> = MutableLiveData()
    var h5Mark: MutableLiveData<String> = MutableLiveData()

    /**
     * Holds only the content of one page of orders, not any paging data, and is set to null when
     * the reply is null.
     */
    var orderList: MutableLiveData<List<OrderDetailBean>> = MutableLiveData()
    var deleteAccountResult: MutableLiveData<String> = MutableLiveData()
    var searchConfig: MutableLiveData<SearchConfigBean> = MutableLiveData()
    var identityInfo: MutableLiveData<IdentityInfoBean> = MutableLiveData()
    var aliInfo: MutableLiveData<AuthenticationBean> = MutableLiveData()
    var setTimeResult: MutableLiveData<Boolean> = MutableLiveData()
    var withdrawDefaultAccount: MutableLiveData<WithdrawAccountListBean> = MutableLiveData()

    fun loadUserInfo() {
        launchOnlyResult({ userInfoRepository.getUserInfo() }, {
            // The mobile number is saved before userInfo is posted, so observers that read
            // "userMobile" from SpUtil see the new number. A null reply passes a null mobile to
            // SpUtil.
            SpUtil.encode("userMobile", it?.mobile)
            userInfo.value = it
        })
    }
    fun setUserInfo(userInfo: RequestUserInfo) {
        // The request goes ahead only when isClickAllowed() returns true. Otherwise the call is
        // dropped without any feedback, and setInfoResult is not updated.
        if (!NoFastClickUtil.isClickAllowed()) {
            return
        }
        // launchGo is used instead of launchOnlyResult because this method needs both isSuccess
        // and message from the raw result.
        launchGo({
            val result = userInfoRepository.setUserInfo(userInfo)
            if (result.isSuccess) {
                // The result is posted before the profile is reloaded. Observers of setInfoResult
                // therefore fire first, and userInfo updates later when loadUserInfo completes.
                setInfoResult.value=result.result
                loadUserInfo()
            } else {
                // On failure only a toast is shown; neither setInfoResult nor userInfo changes.
                ToastView.showLong(result.message)
            }
        })
    }

    /**
     * Passes isShowDialog = false, as loadVipTask, getVipInfo and getUserInfoWithVipInfo also do.
     */
    fun loadUserInfoForMinePage() {
        launchOnlyResult({ userInfoRepository.getUserInfoForMinePage() }, {
            userInfoForMinePage.value = it
        }, isShowDialog = false)
    }

    fun uploadImage(imageBean: RequestImage) {
        launchOnlyResult({ userInfoRepository.uploadImage(imageBean) }, {
            imageUrl.value = it
        })

    }

    fun loadVipTask() {
        launchOnlyResult({ userInfoRepository.getVipTask() }, {
            vipTask.value = it
        }, isShowDialog = false)
    }

    fun getVipInfo() {
        launchOnlyResult({ userInfoRepository.getVipInfo() }, {
            vipInfo.value = it
        }, isShowDialog = false)
    }

    fun getUserInfoWithVipInfo() {
        launchOnlyResult({ userInfoRepository.getUserInfoWithVipInfo() }, {
            userInfoWithVipStatus.value = it
        }, isShowDialog = false)
    }

    fun getMsrpPriceInfo() {
        launchOnlyResult({ userInfoRepository.getMsrpPriceInfo() }, {
            userMsrpPriceInfo.value = it
        })
    }

    /**
     * Each call overwrites userMsrpInfoList with one page, so a screen showing several pages must
     * append them itself.
     */
    fun getMsrpPriceList(detailType: Int, page: Int) {
        launchOnlyResult({ userInfoRepository.getMsrpPriceList(detailType, page) }, {
            userMsrpInfoList.value = it
        })
    }

    /**
     * isVip is passed through unchanged and may be null. Like the price list, only the latest page
     * is kept.
     */
    fun getFansList(isVip: String?, page: Int) {
        launchOnlyResult({ userInfoRepository.getFansList(isVip, page) }, {
            fansList.value = it
        })
    }

    fun loadFansNumber() {
        launchOnlyResult({ userInfoRepository.getFanNumber() }, {
            fansNumber.value = it
        })
    }

    fun getAppConfig() {
        // The third lambda sets baseConfig to null, so observers see null rather than an older
        // config when that path runs. No other loader here passes one.
        launchOnlyResult({ userInfoRepository.getAppConfig() }, {
            baseConfig.value = it
        }, { baseConfig.value = null })
    }

    fun loadAuthWelfare() {
        launchOnlyResult({ userInfoRepository.getAuthWelfare() }, {
            authWelfare.value = it
        })
    }

    fun loadH5Mark() {
        launchOnlyResult({ userInfoRepository.getH5Mark() }, {
            h5Mark.value = it
        })
    }

    fun authentication(certNo: String, certName: String) {
        launchOnlyResult({ userInfoRepository.authentication(certNo, certName) }, {
            aliInfo.value = it
        })
    }

    /**
     * The method shares its name with the authenticationResult field. It posts the result whether
     * or not the request succeeded.
     */
    fun authenticationResult() {
        launchGo({
            val result = userInfoRepository.authenticationResult()
            authenticationResult.value = result
        })
    }

    fun getWithdrawType() {
        launchOnlyResult({ userInfoRepository.getWithdrawType() }, {
            withdrawTypeList.value = it
        })
    }

    fun withdrawAccountList() {
        launchOnlyResult({ userInfoRepository.withdrawAccountList() }, {
            withdrawAccountList.value = it
        })
    }

    fun addWithdrawAccount(payAccount: String, payName: String, payType: Int) {
        launchOnlyResult({ userInfoRepository.addWithdrawAccount(payAccount, payName, payType) }, {
            addWithdrawAccountResult.value = it
        })
    }

    fun deleteWithdrawAccount(id: String) {
        launchOnlyResult({ userInfoRepository.deleteWithdrawAccount(id) }, {
            deleteWithdrawAccountResult.value = it
        })
    }

    /**
     * amount is sent as given; no range or sign check is done here.
     */
    fun withdrawMoney(payAccountId: String, amount: Double) {
        launchOnlyResult({ userInfoRepository.withdrawMoney(payAccountId, amount) }, {
            withdrawMoneyResult.value = it
        })
    }

    /**
     * All filters may be null. The reply is unwrapped to its content list before posting.
     */
    fun getOrderList(orderNo: String?, goodsName: String?, orderSource: Int?, payStatus: Int?, type: Int?, orderStatus: Int?, page: Int) {
        launchOnlyResult({userInfoRepository.getOrderList(orderNo, goodsName, orderSource, payStatus, type, orderStatus, page) }, {
            orderList.value = it?.content
        })
    }
    /**
     * Same as the full overload, with payStatus fixed to null.
     */
    fun getOrderList(orderNo: String?,
                     goodsName: String?,
                     orderSource: Int?,
                     type: Int?,
                     orderStatus: Int?,
                     page: Int) {
        getOrderList(orderNo, goodsName, orderSource, null, type, orderStatus, page)
    }

    /**
     * 注销账号
     */
    fun deleteAccount() {
        // Posts whatever string the server returns; it is not checked here.
        launchOnlyResult({userInfoRepository.deleteAccount() }, {
            deleteAccountResult.value = it
        })
    }

    /**
     * 搜索位置配置
     */
    fun searchConfig() {
        launchOnlyResult({userInfoRepository.searchConfig() }, {
            searchConfig.value = it
        })
    }

    /**
     * 获取用户实名认证信息
     */
    fun loadIdentityInfo() {
        launchOnlyResult({userInfoRepository.getIdentityInfo() }, {
            identityInfo.value = it
        })
    }

    /**
     * 设置免打扰时段
     */
    fun setNotDisturbTime(noDisturbingStartTime: String, noDisturbingEndTime: String) {
        // Start and end times are forwarded as strings without any format or order check.
        launchOnlyResult({userInfoRepository.setNotDisturbTime(noDisturbingStartTime, noDisturbingEndTime) }, {
            setTimeResult.value = it
        })
    }

    /**
     * 查询提现默认账户
     */
    fun loadWithdrawDefaultAccount() {
        launchOnlyResult({userInfoRepository.getWithdrawDefaultAccount() }, {
            withdrawDefaultAccount.value = it
        })
    }

    /**
     * 设置默认提现账户
     */
    fun commitDefaultAccount(id: String) {
        // The success result is ignored, so nothing is posted here. Callers needing the new
        // default must call loadWithdrawDefaultAccount again.
        launchOnlyResult({userInfoRepository.commitDefaultAccount(id) }, {})
    }

    /**
     * Returns true only if the whole string is digits, since matches() must cover all of it. For
     * example "12345678" gives true and "12ab" gives false. An empty string also gives true,
     * because the star allows zero digits.
     */
    private fun isNumeric(str: String): Boolean {
        // The pattern is compiled again on every call.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        val isNum: Matcher = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 获取oaid
     */
    fun getOaid(context: Context) {
        // VERSION_CODES.Q is API level 29, so Android 10 and later take the OAID route and older
        // versions go straight to the Android ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //版本大于等于Android 10，途径OAID获取
            // The result comes back through this callback, so "OAID" and "deviceType" may be
            // written after getOaid has returned.
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    // The separators "-", ":" and "_" are removed only for the digit test. For
                    // example "1234-5678" becomes "12345678" and counts as numeric. In the other
                    // branch the unstripped result is what gets stored.
                    val uniqueDeviceId = result.replace("-", "").replace(":", "").replace("_", "")
                    // An ID that is all digits once separators are removed is discarded, and the
                    // Android ID is stored in its place.
                    if (isNumeric(uniqueDeviceId)) { //OAID判断是否为数字，是，则调用imei
                        storeAndroidIdAsOaid()
                    } else {
                        SpUtil.encode("OAID", result)
                        // deviceType "3" marks a stored value that came from the OAID SDK, and "1"
                        // is written by storeAndroidIdAsOaid. Readers of the "OAID" key must check
                        // deviceType to know which kind of ID they have.
                        SpUtil.encode("deviceType", "3")
                    }
                }

                // Any OAID failure is logged and falls back to the same Android ID path, so a
                // value is still stored.
                override fun onOAIDGetError(error: Exception) {
                    LogUtils.e("获取OAID失败$error")
                    storeAndroidIdAsOaid()
                }
            })
        } else {   //版本小于Android 10，途径IMEI获取
            // Below Android 10 the OAID SDK is never called.
            storeAndroidIdAsOaid()
        }
    }

    /**
     * Stores the Android ID under the "OAID" key. If reading it throws,
     * DeviceUtils.getUniqueDeviceId() is stored instead. deviceType is set to "1" after either
     * branch.
     */
    private fun storeAndroidIdAsOaid() {
        try {
            val androidId = DeviceUtils.getAndroidID()
            // Logs the Android ID under the tag "TAG" at info level.
            android.util.Log.i("TAG", "imei------$androidId")
            SpUtil.encode("OAID", androidId)
        } catch (e: Exception) {
            // The fallback ID is stored under the same "OAID" key, so a reader cannot tell it
            // apart from the Android ID by key or by deviceType.
            SpUtil.encode("OAID", DeviceUtils.getUniqueDeviceId())
        }
        SpUtil.encode("deviceType", "1")
    }

}
