package com.norbetia.mall.ui.home

import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.utils.ToastView

class HomeViewModel : SearchViewModel() {

    //加载banner
    fun getCustomBanner(id: String) {
        // The third block posts null, so observers always get a value back.
        launchOnlyResult({ homeRepository.getCustomBanner(id) }, { customBanner.value = it }, { customBanner.value = null })
    }

    //自定义列表
    fun getCustomList(id: String) {
        launchOnlyResult({ homeRepository.getCustomList(id) }, { customList.value = it }, { customList.value = null })
    }

    //查询有赞积分
    fun loadYouzanIntegral() {
        launchOnlyResult({ homeRepository.getYouzanIntegral() }, { youzanIntegral.value = it }, { youzanIntegral.value = null })
    }

    fun getTheme() {
        launchOnlyResult({ homeRepository.getAppTheme() }, { themeBean.value = it }, { themeBean.value = null })
    }

    fun getWphUrl(goodsId: String?, url: String?) {
        // Unlike the banner, list, integral and theme loads, no third block is passed here, so
        // nothing posts null and wphUrl keeps its last value.
        launchOnlyResult({ homeRepository.getWphUrl(goodsId, url) }, { wphUrl.value = it })
    }

    // Loads the link for a goods id without an extra url
    fun getWphUrl(goodsId: String) {
        getWphUrl(goodsId, null)
    }

    fun getShopCarList(page: Int) {
        launchOnlyResult({ homeRepository.getShopCarList(page) }, { shopCarList.value = it })
    }

    fun deleteShopCar(ids: IdList) {
        launchGo {
            val result = homeRepository.deleteShopCar(ids)
            if (result.isSuccess()) {
                // Only success posts a value, and it is always true; a failure shows the server
                // message in a toast instead, so observers never receive false.
                deleteShopCarResult.value = true
            } else ToastView.showLong(result.message)
        }
    }

    fun getLimitDiscount() {
        launchOnlyResult({ homeRepository.getLimitDiscount() }, { limitDiscountTypeList.value = it })
    }

    fun getLimitDiscountList(activityId: String, page: Int) {
        launchOnlyResult({ homeRepository.getLimitDiscountList(activityId, page) }, { limitDiscountList.value = it })
    }
}
