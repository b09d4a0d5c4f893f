/*
 * Forwards search, link-conversion, history, account-binding and profit requests to SearchService
 * through one shared instance, returning each BaseResult unchanged. getInstance hands out the
 * single object, and the service proxy is created lazily on first use. The two keyword searches
 * also add a value stored under "OAID" in SpUtil and the device IP from NetworkUtils. Several
 * methods insert fixed numbers or turn nullable strings into text before calling the service.
 */
package com.norbetia.mall.data.http

import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.NetworkUtils
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.api.SearchService
import com.norbetia.mall.network.entity.ChengBaoWangBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.HomeOtherGoodsBean
import com.norbetia.mall.network.entity.ProfitBean
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.network.entity.SearchHistoryBean
import com.norbetia.mall.network.entity.TaobaokeBean
import com.norbetia.mall.network.entity.Taoquan365Bean
import com.norbetia.mall.ui.search.bean.RequestHistoryBean
import com.norbetia.mall.ui.search.bean.RequestTaobaoBean
import com.norbetia.mall.utils.RetrofitClient

class SearchNetWork {

        companion object {
            @Volatile
            private var netWork: SearchNetWork? = null

            /**
             * The lock-free first read returns the cached instance, and the recheck inside
             * synchronized keeps racing first callers from each building one.
             */
            fun getInstance(): SearchNetWork =
                netWork ?: synchronized(this) {
                    netWork ?: SearchNetWork().also { netWork = it }
                }
        }

        /**
         * Created on the first request rather than with the object, and only once.
         */
        private val mService: SearchService by lazy {
            RetrofitClient.getInstance().create(SearchService::class.java)
        }

        //搜索所有商品的接口
        suspend fun getAllSearchList(
            sort: String,
            keyword: String,
            pageSize: Int
        ): BaseResult<HomeOtherGoodsBean> {
            // A missing "OAID" entry becomes an empty string rather than null, and
            // NetworkUtils.getIPAddress(true) asks for an IPv4 address. A fixed 10 goes before
            // pageSize, so pageSize fills the last slot: for example, pageSize 2 sends (…, 10, 2).
            return mService.getAllSearchList(SpUtil.decodeString("OAID")?:"", NetworkUtils.getIPAddress(true), sort, keyword, 10, pageSize)
        }


        //搜索联盟商品
        suspend fun getTaobaokeSearchList(
            sort: String,
            keyword: String,
            pageSize: Int
        ): BaseResult<List<TaobaokeBean>> {
            // Builds the same leading arguments as getAllSearchList: an empty string for a missing
            // "OAID", the IPv4 address, then sort, keyword, the fixed 10 and pageSize.
            return mService.getTaobaokeSearchList(SpUtil.decodeString("OAID")?:"",
                NetworkUtils.getIPAddress(true),sort, keyword, 10, pageSize)
        }

    //搜索365Taoquan商品
    suspend fun get365SearchList(
        name: String,
        pageNumber: Int
    ): BaseResult<Taoquan365Bean> {
        // Only name and pageNumber vary; the third argument is always 10.
        return mService.get365SearchList(name, pageNumber, 10)
    }

    //获取365Taoquan商品链接
    suspend fun get365Link(jumpType: String?, type: String, typeId: String?): BaseResult<String>{
        // Nullable jumpType and typeId are turned into text with toString(), so a null becomes the
        // string "null" rather than being left out. type is passed as is.
        return mService.get365Link(jumpType.toString(), type,typeId.toString())
    }
    //搜索成宝网商品
    suspend fun getChengBaoWang(
        sort: String,
        keyword: String,
        page: Int
    ): BaseResult<List<ChengBaoWangBean>> {
        return mService.getChengBaoWang(sort, keyword, page)
    }

    //获取成宝网商品链接
    suspend fun getChengBaoWangLink(productId: String,): BaseResult<String> {
        return mService.getChengBaoWangLink(productId)
    }

    //获取最近搜索的历史记录
    suspend fun getSearchHistory(): BaseResult<SearchHistoryBean> {
        return mService.getSearchHistory()
    }

    //清除历史纪录
    suspend fun deleteHistory(): BaseResult<String> {
        return mService.deleteHistory()
    }

    //保存搜索记录
    suspend fun saveHistory(history: RequestHistoryBean, token: String): BaseResult<String> {
        // The token is supplied by the caller and passed through unchanged alongside the history
        // body; nothing is read from storage here.
        return mService.saveHistory(history, token)
    }

    //获取淘宝授权状态
    suspend fun getTaobaoStatus(): BaseResult<String> {
        return mService.getTaobaoStatus()
    }

    //获取淘宝授权链接
    suspend fun getTaobaoUrl(): BaseResult<String> {
        return mService.getTaobaoUrl()
    }

    //绑定淘宝账号
    suspend fun bindTaobaoAccount(taobaoInfo: RequestTaobaoBean): BaseResult<String> {
        return mService.bindTaobaoAccount(taobaoInfo)

    }

    suspend fun searchConfig(): BaseResult<SearchConfigBean> {
        return mService.searchConfig()
    }

    suspend fun getTaoToken(text: String, url: String): BaseResult<String> {
        return mService.getTaoToken(text, url)
    }

    suspend fun getDFSInfo(): BaseResult<String>{
        return mService.getDFSInfo()

    }
    suspend fun getProfit(commission: Float): BaseResult<ProfitBean> {
        return mService.getProfit(commission)

    }
    suspend fun getCommissionProfit(commission: Float,commissionProfit:Int): BaseResult<ProfitBean> {
        return mService.getCommissionProfit(commission,commissionProfit)

    }
    suspend fun getProductList(keyword: String, type: Int, sortType: Int, asc: Boolean?, pageIndex: String?,
                               searchId: String?, pageNumber: Int):BaseResult<GoodDetailBean>{
        return  mService.getProductList(keyword, type, sortType, asc, pageIndex, searchId, pageNumber)

    }
    /**
     * Takes the same seven arguments as getProductList and differs only in which service method it
     * calls. asc, pageIndex and searchId may be null and are forwarded as null.
     */
    suspend fun getProductListWithoutToken(keyword: String, type: Int, sortType: Int, asc: Boolean?, pageIndex: String?,
                                           searchId: String?, pageNumber: Int):BaseResult<GoodDetailBean>{
        return mService.getProductListWithoutToken(keyword, type, sortType, asc, pageIndex, searchId, pageNumber)

    }
    suspend fun getJDUrl(url: String, couponUrl: String):BaseResult<String>{
        return mService.getJDUrl(url, couponUrl)

    }

    /**
     * All four arguments are nullable and reach the service unchanged, nulls included.
     */
    suspend fun getShareImageQrCode(productId: String?, tPwd: String?,url:String?,orderSource:Int?): BaseResult<String> {
        return mService.getShareImageQrCode(productId, tPwd,url,orderSource)

    }


    suspend fun searchUrl(url: String, tPwd: String): BaseResult<Detail> {
        return mService.searchUrl(url, tPwd)

    }


    suspend fun searchTipList(keyword: String):BaseResult<List<String>>{
        return mService.searchTipList(keyword)

    }



}
