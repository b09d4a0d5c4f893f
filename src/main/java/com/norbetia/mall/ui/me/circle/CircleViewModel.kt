/*
 * Publishes circle-screen data to observers through LiveData fields. Each load method runs a
 * request through coroutine helpers inherited from HomeViewModel and writes the result into its
 * matching field. Most calls use the inherited homeRepository, while the commission request uses a
 * lazily built search repository and fills the inherited platformProfit.
 */
package com.norbetia.mall.ui.me.circle

import androidx.lifecycle.MutableLiveData
import com.norbetia.mall.data.SearchRepository
import com.norbetia.mall.data.http.SearchNetWork
import com.norbetia.mall.network.entity.CircleListBean
import com.norbetia.mall.network.entity.CircleSortBean
import com.norbetia.mall.network.entity.LifeProfitBean
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.ToastView

open class CircleViewModel : HomeViewModel(){
    /**
     * Built on first use, which only getCircleCommissionProfit triggers.
     */
    private val searchRepository by lazy { SearchRepository.getInstance(SearchNetWork.getInstance()) }
    //分类
    val circleSort = MutableLiveData<List<CircleSortBean>>()
    //圈子列表
    val circleList = MutableLiveData<CircleListBean?>()
    //利润比例
    val profitInfo =  MutableLiveData<LifeProfitBean?>()
    val circleId =  MutableLiveData<String>()

    fun loadCircleSort() {
        launchGo({
            homeRepository.getCircleSort().let {
                // On failure the server message is shown as a long toast, and circleSort keeps its
                // previous value.
                if (it.isSuccess) {
                    circleSort.value = it.result
                } else {
                    ToastView.showLong(it.message)
                }
            }
        })
    }

    //利润比例
    fun getProfitProportion(commissionPlatform:Int){
        launchOnlyResult({
            homeRepository.getProfitProportion(commissionPlatform)
        },{
            profitInfo.value = it
        }, isShowDialog = false)
    }
    //圈子
    fun getCircleList(shareMomentCategoryParentId:String,shareMomentCategoryId:String,keyword:String?,pageNumber:Int){
        launchOnlyResult({
            homeRepository.getCircleList(shareMomentCategoryParentId,shareMomentCategoryId,keyword,pageNumber)
        },{
            circleList.value = it
        },{
            // A failed page load is published as null instead of leaving the previous page in
            // place.
            circleList.value = null
        })
    }

    /**
     * 佣金 积分 ID
     */
    fun getCircleCommissionProfit(commission: Float,commissionProfit:Int,id:String){
        launchOnlyResult({
            searchRepository.getCommissionProfit(commission,commissionProfit)
        },{
            // The request only carries the two amounts, so the caller's id is copied onto the
            // result before publishing; a null result stays null.
            it?.id = id
            platformProfit.value = it
        })
    }

}
