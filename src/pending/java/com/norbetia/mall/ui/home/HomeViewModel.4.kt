package com.norbetia.mall.ui.home

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.ui.search.vm.SearchViewModel

// Home page data loaders and YouZan / custom-page actions.
open class HomeViewModel : SearchViewModel() {
    private val youZanCheckLogin = MutableLiveData<BaseResult<Boolean>>()
    private val youZanCheckLoginAgain = MutableLiveData<BaseResult<Boolean>>()
    //商城SOFO跳转地址方法
    fun getSofoJumpUrl() = launchOnlyResult(
        { homeRepository.getSofoJumpUrl() },
        { sofoJumpInfo.value = it })
    //商城DFS跳转地址方法
    fun getDfsJumpUlr() = launchOnlyResult(
        { homeRepository.getDfsJumpUlr() },
        { dfsJumpInfo.value = it })
    //商城ZHJ跳转地址方法
    fun getZhiJumpUrl() = launchOnlyResult(
        { homeRepository.getZhiJumpUrl() },
        { zhiJumpInfo.value = it })
    //首页功能列表
    fun getHomeSortList_2() = launchOnlyResult(
        { homeRepository.getHomeSortList() },
        {
            homeSortList.value = it
            // The list is stored as JSON under "sortList" for later reads from SpUtil.
            SpUtil.encode("sortList", JSON.toJSONString(it))
        }, isShowDialog = false)

    //特权功能列表
    fun getPrivilege() = launchOnlyResult(
        { homeRepository.getPrivilege() },
        {
            // This writes the same homeSortList as getHomeSortList_2, so observers see whichever
            // list arrived last; only the cache key differs.
            homeSortList.value = it
            SpUtil.encode("privilegeList", JSON.toJSONString(it))
        }, isShowDialog = false)

    // 获取有赞配置信息
    fun youZanLogin() = launchOnlyResult(
        { homeRepository.youZanLogin() },
        { youZanConfig.value = it })

    //调用有赞校验登录方法
    fun youZanCheckLogin() = launchGo({
        // The whole BaseResult is stored unwrapped, unlike launchOnlyResult, so readers must check
        // its status themselves.
        youZanCheckLogin.value = homeRepository.youZanCheckLogin()
    })

    //调用有赞二次校验登录方法
    fun youZanCheckLoginAgain() = launchGo({
        youZanCheckLoginAgain.value = homeRepository.youZanCheckLoginAgain()
    })

    //有赞授权登录方法
    fun youZanAuth(openId: String) = launchOnlyResult(
        { homeRepository.youZanAuth(openId) },
        { youZanLoginResult.value = it }, {
            // On failure, false is posted so observers still get a result instead of waiting.
            youZanLoginResult.value = false
        })

    fun getYouzanSignStatus(context: Activity, youzanSignUrl: String?) = launchOnlyResult(
        { homeRepository.getYouzanSignStatus() },
        {
            // Only an explicit false opens the sign dialog; true or null does nothing.
            if (it == false) {
                //显示签约弹框
                showYouzanSignDialog(context, youzanSignUrl)
            }
        })

    /**
     * 获取自定义页面信息
     */
    fun getCustomPageInfo(context: Activity, id: String) {
        launchGo({
            val pageInfo = homeRepository.getCustomPageInfo(id)
            jumpToCustomPage(context, pageInfo)
        })
    }
}
