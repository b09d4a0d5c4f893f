package com.norbetia.mall.ui.home

import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.ui.message.MessageNumberBean
import com.norbetia.mall.ui.search.vm.SearchViewModel

// Requests for the home goods lists, the update check, the message list and counts, and the
// jump-URL lookups. Members used here but declared elsewhere in the class:
//   val otherGoodsList: MutableLiveData<HomeOtherGoodsBean>
//   val bottomGoodsList: MutableLiveData<HomeOtherGoodsBean>
//   val versionBean: MutableLiveData<VersionBean>
//   val messageList: MutableLiveData<MessageListBean>
//   val readMsgResult: MutableLiveData<Any>
//   val messageNumber: MutableLiveData<MessageNumberBean>
//   val avJumpUrl: MutableLiveData<String>
//   val messageJumpUrl: MutableLiveData<String>
//   val sortJumpUrl: MutableLiveData<String>
//   val homeRepository: HomeRepository
open class HomeViewModel : SearchViewModel() {

    fun getHomeOtherGoodList(
        categoryId: String,
        searchId: String,
        pageNumber: Int,
        sort: String,
    ) {
        launchOnlyResult({
            homeRepository.getHomeOtherGoodList(categoryId, searchId, pageNumber, sort)
        }, {
            // Each page replaces the previous value rather than adding to it, so observers must
            // add the pages up themselves. Loading page 2 leaves only page 2's goods here.
            otherGoodsList.value = it
        })
    }

    fun getHomeBottomList(pageNumber: Int) {
        launchOnlyResult({
            homeRepository.getHomeBottomList(pageNumber)
        }, {
            // As with the other goods list, each page overwrites the last one.
            bottomGoodsList.value = it
        })
    }

    /**
     * 检测版本更新
     *
     */
    fun checkUpdate() {
        // Passes isShowDialog = false, like the message count, where the list and jump-URL
        // requests leave it unset.
        launchOnlyResult({
            homeRepository.checkUpdate()
        }, {
            versionBean.value = it
        }, isShowDialog = false)
    }

    /**
     * 获取站内信
     *
     */
    fun getMessageList(type: Int, page: Int) {
        launchOnlyResult({
            homeRepository.getMessageList(type, page)
        }, {
            messageList.value = it
        })
    }

    /**
     * 已读站内信
     *
     */
    fun readMessage(ids: IdList) {
        launchOnlyResult({
            homeRepository.readMessage(ids)
        }, {
            readMsgResult.value = it
        })
    }

    fun getMessageNumber(type: Int) {
        launchOnlyResult({
            homeRepository.getMessageNumber(type)
        }, {
            // All message types share one LiveData, so the count is paired with its type to let
            // observers tell which type a count belongs to.
            messageNumber.value = MessageNumberBean(type, it)
        }, isShowDialog = false)
    }

    /**
     * 获取 av 跳转链接
     *
     */
    fun getAvJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        launchOnlyResult({
            // Null coordinates are passed on unchanged; this class does not fill them in.
            homeRepository.getAvJumpUrl(id, latitude, longitude)
        }, {
            // Each jump-URL kind has its own LiveData, so one lookup's result never overwrites
            // another kind's.
            avJumpUrl.value = it
        })
    }

    /**
     * 获取消息跳转链接
     *
     */
    fun getMessageJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        launchOnlyResult({
            homeRepository.getMessageJumpUrl(id, latitude, longitude)
        }, {
            messageJumpUrl.value = it
        })
    }

    /**
     * 获取分类跳转链接
     *
     */
    fun getSortJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        launchOnlyResult({
            homeRepository.getSortJumpUrl(id, latitude, longitude)
        }, {
            sortJumpUrl.value = it
        })
    }

}
