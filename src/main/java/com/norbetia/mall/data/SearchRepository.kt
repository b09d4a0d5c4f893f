/*
 * Forwards search, product listing, link conversion, search history, Taobao binding and profit
 * queries to a SearchNetWork held by one shared instance, returning each network result unchanged.
 * Most arguments declared nullable are forced with !! before the call, so a null there throws
 * NullPointerException before any request is sent. The methods that pass nullable values straight
 * through are the exceptions and leave null handling to SearchNetWork. getInstance must be called
 * first to obtain the instance.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.data.http.SearchNetWork
import com.norbetia.mall.ui.search.bean.RequestHistoryBean
import com.norbetia.mall.ui.search.bean.RequestTaobaoBean

class SearchRepository private constructor(private val searchNetWork: SearchNetWork) : BaseModel() {

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads taking the
         * lock-free fast path.
         */
        @Volatile
        private var INSTANCE: SearchRepository? = null

        /**
         * Double-checked locking as in the other repositories: only the first call's search
         * argument is used, and later calls get the stored instance whatever they pass.
         */
        fun getInstance(search: SearchNetWork): SearchRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: SearchRepository(search).apply {
                            INSTANCE = this
                        }
                }
        }
    }

    suspend fun getTaobaokeSearchList(sort: String?, keyword: String?, pageSize: Int) =
        searchNetWork.getTaobaokeSearchList(sort!!, keyword!!, pageSize)

    suspend fun getAllSearchList(sort: String?, keyword: String?, pageSize: Int) =
        searchNetWork.getAllSearchList(sort!!, keyword!!, pageSize)

    suspend fun get365SearchList(name: String?, pageNumber: Int) =
        searchNetWork.get365SearchList(name!!, pageNumber)

    /**
     * Only type is forced non-null; jumpType and typeId may stay null and are passed as they are.
     */
    suspend fun get365Link(jumpType: String?, type: String?, typeId: String?) =
        searchNetWork.get365Link(jumpType, type!!, typeId)

    suspend fun getChengBaoWang(sort: String?, keyword: String?, page: Int) =
        searchNetWork.getChengBaoWang(sort!!, keyword!!, page)

    suspend fun getChengBaoWangLink(productId: String?) =
        searchNetWork.getChengBaoWangLink(productId!!)

    suspend fun getSearchHistory() =
        searchNetWork.getSearchHistory()

    suspend fun deleteHistory() =
        searchNetWork.deleteHistory()

    /**
     * Both the history bean and the token must be non-null, otherwise NullPointerException is
     * thrown before anything is saved.
     */
    suspend fun saveHistory(history: RequestHistoryBean?, token: String?) =
        searchNetWork.saveHistory(history!!, token!!)

    suspend fun getTaobaoStatus() =
        searchNetWork.getTaobaoStatus()

    suspend fun getTaobaoUrl() =
        searchNetWork.getTaobaoUrl()

    suspend fun bindTaobaoAccount(taobaoInfo: RequestTaobaoBean?) =
        searchNetWork.bindTaobaoAccount(taobaoInfo!!)

    suspend fun searchConfig() =
        searchNetWork.searchConfig()

    suspend fun getTaoToken(text: String?, url: String?) =
        searchNetWork.getTaoToken(text!!, url!!)

    suspend fun getDFSInfo() =
        searchNetWork.getDFSInfo()

    suspend fun getProfit(commission: Float) =
        searchNetWork.getProfit(commission)

    suspend fun getCommissionProfit(commission: Float, commissionProfit: Int) =
        searchNetWork.getCommissionProfit(commission, commissionProfit)

    /**
     * Only keyword is forced non-null; asc, pageIndex and searchId may be null and go through
     * unchanged, as do the Int paging values.
     */
    suspend fun getProductList(
        keyword: String?,
        type: Int, sortType: Int, asc: Boolean?, pageIndex: String?, searchId: String?,
        pageNumber: Int
    ) =
        searchNetWork.getProductList(
            keyword!!,
            type,
            sortType,
            asc,
            pageIndex,
            searchId,
            pageNumber
        )

    /**
     * Takes the same arguments and follows the same null rules as getProductList, but forwards to
     * getProductListWithoutToken.
     */
    suspend fun getProductListWithoutToken(
        keyword: String?,
        type: Int, sortType: Int, asc: Boolean?, pageIndex: String?, searchId: String?,
        pageNumber: Int
    ) =
        searchNetWork.getProductListWithoutToken(
            keyword!!,
            type,
            sortType,
            asc,
            pageIndex,
            searchId,
            pageNumber
        )

    suspend fun getJDUrl(url: String?, couponUrl: String?) =
        searchNetWork.getJDUrl(url!!, couponUrl!!)

    /**
     * No argument is forced here: any of the four may be null and is handed to SearchNetWork as
     * is.
     */
    suspend fun getShareImageQrCode(
        productId: String?,
        tPwd: String?,
        url: String?,
        orderSource: Int?
    ) =
        searchNetWork.getShareImageQrCode(productId, tPwd, url, orderSource)

    suspend fun searchUrl(url: String?, tPwd: String?) =
        searchNetWork.searchUrl(url!!, tPwd!!)

    suspend fun searchTipList(keyword: String?) =
        searchNetWork.searchTipList(keyword!!)
}
