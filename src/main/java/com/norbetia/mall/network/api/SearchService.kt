/*
 * Declares the Retrofit calls behind search: product and keyword search, search history, Taobao
 * authorization and account binding, commission profit, link conversion and coupon lists. Each
 * method suspends and returns a BaseResult that wraps the payload. Most authenticated calls give
 * the Authorization header a default read from SpUtil's "token" entry. Kotlin evaluates that
 * default on every call that omits the argument, so a token stored after login is picked up
 * without rebuilding the service. Calls take no shared state beyond SpUtil and can be made in any
 * order.
 */
package com.norbetia.mall.network.api

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit resolves paths with a leading slash, such as "/app/search_history", against the host
 * root, dropping any path in the base URL. Paths without one, such as "app/search_history", are
 * appended to the base URL's path, so both forms reach the same place only when the base URL has
 * no path. Retrofit leaves out any query parameter or header whose value is null. That makes
 * nullable defaults like source = null on getAllSearchList drop the parameter, while
 * getTaobaokeSearchList and get365SearchList send fixed values of 3 and 4. saveHistory is the only
 * authenticated call without a token default, so its callers must pass one.
 */
interface SearchService {

    //淘宝转链
    @GET("/app/tbk/command")
    suspend fun getTaoToken(@Query("text") text: String, @Query("url") url: String): BaseResult<String>

    //获取分享图片二维码
    @GET("/app/product_qc/")
    suspend fun getShareImageQrCode(
        @Query("productId") productId: String?,
        @Query("tPwd") tPwd: String?,
        @Query("url") url: String?,
        @Query("orderSource") orderSource: Int?,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    //搜索商品
    @GET("app/product_search/search")
    suspend fun getAllSearchList(@Query("deviceValue") deviceId: String, @Query("ip") ip: String, @Query("sort") sort: String, @Query("keyword") keyword: String, @Query("pageSize") pageSize: Int, @Query("pageNumber") pageNumber: Int, @Query("source") source: Int? = null): BaseResult<HomeOtherGoodsBean>

    //搜索历史
    @GET("app/search_history")
    suspend fun getSearchHistory(@Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<SearchHistoryBean>

    //清空历史
    @DELETE("/app/search_history")
    suspend fun deleteHistory(@Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //保存历史
    @POST("/app/search_history")
    suspend fun saveHistory(@Body history: RequestHistoryBean, @Header("Authorization") token: String): BaseResult<String>

    //获取提成收益
    @GET("/app/member_rank/profit")
    suspend fun getProfit(@Query("commission") commission: Float, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<ProfitBean>

    //获取淘宝授权链接
    @GET("/app/tao_bao/auth_url")
    suspend fun getTaobaoUrl(@Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //获取淘宝授权
    @GET("/app/tao_bao/authorized_filing_status")
    suspend fun getTaobaoStatus(@Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //绑定淘宝账号
    @POST("/app/tao_bao/auth")
    suspend fun bindTaobaoAccount(@Body taobaoInfo: RequestTaobaoBean, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //淘宝客搜索
    @GET("app/tbk/material_optional")
    suspend fun getTaobaokeSearchList(@Query("deviceValue") deviceId: String, @Query("ip") ip: String, @Query("sort") sort: String, @Query("keyword") keyword: String, @Query("pageSize") pageSize: Int, @Query("pageNumber") pageNumber: Int, @Query("source") source: Int? = 3): BaseResult<List<TaobaokeBean>>

    //获取搜索配置
    @GET("/app/product_search/search_setting")
    suspend fun searchConfig(): BaseResult<SearchConfigBean>

    //橙宝玩获取列表
    @GET("/app/cp_mall")
    suspend fun getChengBaoWang(@Query("sort") sort: String, @Query("keyword") keyword: String, @Query("pageNumber") page: Int, @Query("platformEnum") platformEnum: Int = 1, @Query("pageSize") size: Int = 10): BaseResult<List<ChengBaoWangBean>>

    //橙宝玩转链
    @GET("/app/cp_mall/cp_link/{productId}")
    suspend fun getChengBaoWangLink(@Path("productId") productId: String, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //按平台计算提成收益
    @GET("/app/member_rank/profit_commission")
    suspend fun getCommissionProfit(@Query("commission") commission: Float, @Query("commissionPlatform") commissionPlatform: Int, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<ProfitBean>

    //获取京东链接
    @GET("/app/product/jd/url")
    suspend fun getJDUrl(@Query("url") url: String, @Query("couponUrl") couponUrl: String, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //商品列表搜索
    @GET("/app/product/")
    suspend fun getProductList(
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
        @Query("sortType") sortType: Int,
        @Query("asc") asc: Boolean?,
        @Query("pageIndex") pageIndex: String?,
        @Query("searchId") searchId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("deviceType") deviceType: String? = SpUtil.decodeString("deviceType")?.let { if (it.isBlank()) null else it },
        @Query("deviceValue") deviceValue: String? = SpUtil.decodeString("OAID")?.let { if (it.isBlank()) null else it },
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String? = if (SpUtil.decodeBoolean("registerSuccess") == true) SpUtil.decodeString("token").toString() else null
    ): BaseResult<GoodDetailBean>

    /**
     * Calls the same endpoint as getProductList but has no Authorization parameter, so the request
     * never carries that header. In getProductList, the header is sent only when the
     * "registerSuccess" flag reads true; otherwise its default is null and Retrofit omits it. Both
     * methods map a blank stored deviceType or OAID to null, so the query parameter is dropped
     * instead of sent empty. For example, a stored OAID of "" becomes null and no deviceValue
     * parameter appears, while "abc" is sent as deviceValue=abc. pageSize defaults to 10, and asc,
     * pageIndex and searchId are left out whenever the caller passes null.
     */
    @GET("/app/product/")
    suspend fun getProductListWithoutToken(
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
        @Query("sortType") sortType: Int,
        @Query("asc") asc: Boolean?,
        @Query("pageIndex") pageIndex: String?,
        @Query("searchId") searchId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("deviceType") deviceType: String? = SpUtil.decodeString("deviceType")?.let { if (it.isBlank()) null else it },
        @Query("deviceValue") deviceValue: String? = SpUtil.decodeString("OAID")?.let { if (it.isBlank()) null else it },
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<GoodDetailBean>

    //获取DFS
    @POST("/app/auth/dfs")
    suspend fun getDFSInfo(@Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>

    //搜索关键字提示
    @GET("/app/product/tips")
    suspend fun searchTipList(@Query("keyword") keyword: String): BaseResult<List<String>>

    //商品剪切板搜索
    @GET("/app/product/clipboard_product")
    suspend fun searchUrl(@Query("url") url: String, @Query("tPwd") tPwd: String): BaseResult<Detail>

    //领券列表
    @GET("app/obtain_coupons/list")
    suspend fun get365SearchList(@Query("name") name: String, @Query("pageNumber") current: Int, @Query("pageSize") size: Int, @Query("source") source: Int? = 4): BaseResult<Taoquan365Bean>

    /**
     * Sends jumpType, type and typeId as plain string query parameters, passed through exactly as
     * the caller gives them. Unlike get365SearchList, which needs no header, this call attaches
     * the stored token, read fresh each time the argument is omitted. The converted link comes
     * back as the String payload of the BaseResult.
     */
    @GET("/app/obtain_coupons/link")
    suspend fun get365Link(@Query("jumpType") jumpType: String, @Query("type") type: String, @Query("typeId") typeId: String, @Header("Authorization") token: String = SpUtil.decodeString("token").toString()): BaseResult<String>
}
