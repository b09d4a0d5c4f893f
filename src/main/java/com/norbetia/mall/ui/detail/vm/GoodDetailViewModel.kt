/*
 * Runs the goods-detail screen's Pdd requests and favouriting through a lazily built repository,
 * wrapping each call in launchOnlyResult so its result arrives in the success callback. Both
 * getPddStatusToDetailPage overloads check the authorization status first and only then choose the
 * next request. Results reach the view through LiveData, through startToPdd, or as toasts.
 */
package com.norbetia.mall.ui.detail.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.data.DetailRepository
import com.norbetia.mall.data.http.DetailNetWork
import com.norbetia.mall.network.entity.PddAuthBean
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.ToastView

class GoodDetailViewModel : HomeViewModel() {
    /**
     * Built on first use, so the repository singletons are not touched until a request starts.
     */
    private val detailRepository: DetailRepository by lazy {
        DetailRepository.getInstance(DetailNetWork.getInstance())
    }
    var pddAuthBean = MutableLiveData<PddAuthBean>()
    var pddStatus = MutableLiveData<Boolean>()
    /**
     * Receives jump-url results when the caller passes isJumpToPdd as false.
     */
    var pddJumpUrlToDetailPage = MutableLiveData<PddAuthBean>()

    /**
     * Checks the Pdd authorization state; if authorized, fetches the goods jump url,
     * otherwise requests the authorization url.
     */
    fun getPddStatusToDetailPage(context: Context, goodsSign: String, isJumpToPdd: Boolean) {
        // Only a status of exactly true counts as authorized; false or null leads to
        // getPddAuthUrl.
        launchOnlyResult(block = {
            detailRepository.getPddStatus()
        }, success = {
            if (it == true)
                getPddJumpUrl(context, goodsSign, isJumpToPdd)
            else
                getPddAuthUrl(context)
        })
    }

    /**
     * Checks the Pdd authorization state; if authorized, fetches the category jump url,
     * otherwise requests the authorization url.
     */
    fun getPddStatusToDetailPage(context: Context, sortId: String) {
        // The sort id goes to getSortJumpUrl, with both remaining arguments passed as null.
        launchOnlyResult(block = {
            detailRepository.getPddStatus()
        }, success = {
            if (it == true)
                getSortJumpUrl(sortId, null, null)
            else
                getPddAuthUrl(context)
        })
    }

    /**
     * isJumpToPdd picks the outcome: true hands the result to startToPdd, and false posts it on
     * pddJumpUrlToDetailPage.
     */
    fun getPddJumpUrl(context: Context, goodsSign: String, isJumpToPdd: Boolean) {
        launchOnlyResult(block = {
            detailRepository.getPddJumpUrl(goodsSign)
        }, success = {
            if (isJumpToPdd)
                startToPdd(context, it)
            else
                pddJumpUrlToDetailPage.value = it
        })
    }

    /**
     * 收藏
     */
    fun collectGoods(
        jumpIdentification: String,
        goodsId: String,
        source: Int,
    ) {
        // The toast wording depends on the stored "appExamModel" flag. A missing value counts as
        // false and shows the second message.
        launchOnlyResult(block = {
            detailRepository.collectGoods(jumpIdentification, goodsId, source)
        }, success = {
            if (SpUtil.decodeBoolean("appExamModel") == true)
                ToastView.showLong("已加入购物车~")
            else
                ToastView.showLong("收藏成功")
        })
    }
}
