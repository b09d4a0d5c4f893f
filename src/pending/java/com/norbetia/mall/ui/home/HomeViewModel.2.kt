package com.norbetia.mall.ui.home

import com.norbetia.mall.ui.search.vm.SearchViewModel

open class HomeViewModel : SearchViewModel() {

    fun getBannerAv(type: Int) {
        launchOnlyResult(block = {
            homeRepository.getBannerAv(type)
        }, {
            // Type 0 fills the banner list, type 6 the home image list, and every other type the
            // active list.
            if (type == 0) {
                bannerAvList.value = it
            } else {
                if (type == 6) {
                    homeImageList.value = it
                } else {
                    activeList.value = it
                }
            }

        }, {
            // A failure clears both banner and active lists whatever the type, but homeImageList
            // keeps its previous value.
            bannerAvList.value = null
            activeList.value = null
        }, isShowDialog = false)
    }

    fun getCsjAd(type: Int) {
        launchOnlyResult(block = {
            homeRepository.getBannerAv(type, 1)
        }, {
            csjAdList.value = it
        }, {
            csjAdList.value = null
        })
    }

    /**
     * 分享页面图片
     */
    fun getShareImages() {
        launchOnlyResult(block = {
            homeRepository.getBannerAv(4)
        }, {
            shareImagesList.value = it
        }, {
            shareImagesList.value = null
        })
    }

    fun getHomeCenterSort(isIndexShow: Int, isEnable: Int) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSort(isIndexShow, isEnable)
        }, {
            // No failure handler is given, so a failed request leaves the previous sort list in
            // place.
            homeCenterSort.value = it

        }, isShowDialog = false)
    }

    fun getHomeCenterSort_2() {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSort()
        }, {
            homeCenterSort.value = it

        }, isShowDialog = false)
    }



    fun getHomeCenterSortDetail(isIndexShow: Int, isEnable: Int, buttonCategoryId: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetail(
                isIndexShow, isEnable,
                buttonCategoryId
            )
        }, {
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }

    fun getHomeCenterSortDetailById(page: Int, buttonCategoryId: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetailById(
                page,
                buttonCategoryId
            )
        }, {
            // This, the detail query and the search by name all write homeCenterSortDetail, so
            // whichever response arrives last is shown.
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }
    fun getHomeCenterSortDetailByName(page: Int, name: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetailByName(
                page,
                name
            )
        }, {
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }




    fun getCountryList_2() {
        // A null response yields a null country list.
        launchOnlyResult(block = {
            homeRepository.getCountryList()
        }, { it ->
            countryList.value = it?.content
        }, isShowDialog = false)
    }


}
