/*
 * Declares the Retrofit endpoints for the user account area: profile, VIP rank, search and app
 * settings, image upload, identity checks, withdrawal accounts, orders, balance details and fans.
 * Each method is a suspend call that returns its payload inside BaseResult. Most calls take an
 * Authorization header whose default is read from SpUtil under the key token. Kotlin evaluates
 * default arguments at each call, so a token stored after the service is built is still used by
 * later calls without passing it in.
 */
package com.norbetia.mall.network.api

import com.dravevel.mvvm.utils.AppConfig
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.entity.AuthWelfare
import com.norbetia.mall.network.entity.AuthenticationBean
import com.norbetia.mall.network.entity.FansListBean
import com.norbetia.mall.network.entity.FansNumber
import com.norbetia.mall.network.entity.IdentityInfoBean
import com.norbetia.mall.network.entity.MsrpListBean
import com.norbetia.mall.network.entity.MsrpPriceInfo
import com.norbetia.mall.network.entity.OrderListBean
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.network.entity.VipInfoBean
import com.norbetia.mall.network.entity.VipTaskBean
import com.norbetia.mall.network.entity.WithdrawAccountListBean
import com.norbetia.mall.network.entity.WithdrawTypeBean
import com.norbetia.mall.ui.me.bean.RequestImage
import com.norbetia.mall.ui.me.bean.RequestUserInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with a slash are resolved by Retrofit from the host root, dropping any path in
 * the base URL. Paths without one, such as app/users/info, are appended to the base URL, so moving
 * the base URL can affect the two kinds differently.
 */
interface UserInfoService {
    //获取用户信息
    @GET("app/users/info")
    suspend fun getUserInfo(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<UserInfo>

    //获取用户信息(我的页面)
    @GET("app/users/main_info")
    suspend fun getUserInfoForMinePage(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<UserInfo>

    /**
     * Here and in the calls below the token parameter is nullable. Retrofit leaves out a header
     * whose value is null, so a caller passing null explicitly sends the request without
     * Authorization.
     */
    @GET("app/users/easy_info")
    suspend fun getUserInfoWithVipInfo(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<UserInfo>

    //获取VIP信息
    @GET("app/member_rank_equity")
    suspend fun getVipInfo(
        @Query("isExtendedInfo") isExtendedInfo: Boolean = true,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<VipInfoBean>

    //获取VIP任务
    @GET("app/member_rank/upgrade_task")
    suspend fun getVipTask(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<VipTaskBean>

    //查询搜索配置
    @GET("/app/product_search/search_setting")
    suspend fun searchConfig(): BaseResult<SearchConfigBean>

    //上传图片
    @POST("app/image")
    suspend fun uploadImage(
        @Body imageBean: RequestImage,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    //设置个人信息
    @PUT("app/users")
    suspend fun setUserInfo(
        @Body userInfo: RequestUserInfo,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    //设置免打扰时间
    @PUT("/app/users_extends/no_disturbing")
    suspend fun setNotDisturbTime(
        @Query("noDisturbingStartTime") noDisturbingStartTime: String,
        @Query("noDisturbingEndTime") noDisturbingEndTime: String,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    //身份证认证
    @GET("/app/users/authentication")
    suspend fun authentication(
        @Query("certNo") certNo: String,
        @Query("certName") certName: String,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<AuthenticationBean>

    //获取基础配置
    @GET("/app/setting/base")
    suspend fun getAppConfig(): BaseResult<AppConfig>

    /**
     * Reads identity data from the users_extends path. The authenticationResult call reads the
     * same IdentityInfoBean type from a different path.
     */
    @GET("/app/users_extends/users_extends")
    suspend fun getIdentityInfo(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<IdentityInfoBean>

    /**
     * A POST with no body, so the header is the only input sent.
     */
    @POST("/app/auth/welfare")
    suspend fun getAuthWelfare(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<AuthWelfare>

    /**
     * Takes no token, like searchConfig and getAppConfig, so it can be called before login.
     */
    @GET("/app/pay_type")
    suspend fun getWithdrawType(): BaseResult<WithdrawTypeBean>

    /**
     * The server reply is a list, so an empty result arrives as an empty list inside BaseResult.
     */
    @GET("/app/users/user_pay_account_list")
    suspend fun withdrawAccountList(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<List<WithdrawAccountListBean>>

    @GET("/app/users/user_pay_account_default")
    suspend fun getWithdrawDefaultAccount(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<WithdrawAccountListBean>

    /**
     * The id fills the {id} segment and Retrofit URL-encodes it. The payload type is Any, so
     * callers can only check the wrapper.
     */
    @POST("/app/users/user_pay_account_is_default/{id}")
    suspend fun commitDefaultAccount(
        @Path("id") id: String,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<Any>

    /**
     * The account fields travel as query parameters on a POST, not as a body.
     */
    @POST("/app/users/user_pay_account")
    suspend fun addWithdrawAccount(
        @Query("payAccount") payAccount: String,
        @Query("payName") payName: String,
        @Query("payType") payType: Int,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * The id is passed the same way as in commitDefaultAccount, as a URL-encoded path segment.
     */
    @DELETE("/app/users/user_pay_account/{id}")
    suspend fun deleteWithdrawAccount(
        @Path("id") id: String,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * The amount is written with Double.toString, so 12.5 is sent as 12.5 and 0.0001 as 1.0E-4.
     */
    @POST("/app/withdraw_review")
    suspend fun withdrawMoney(
        @Query("payAccountId") payAccountId: String,
        @Query("amount") amount: Double,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    @GET("/app/users/auth")
    suspend fun authenticationResult(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<IdentityInfoBean>

    @POST("/app/users/h5_mark")
    suspend fun getH5Mark(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * Retrofit drops any query parameter whose value is null, so each filter left null is simply
     * not sent. With only page set to 2, the query is pageNumber=2&pageSize=10.
     */
    @GET("/app/order_item")
    suspend fun getOrderList(
        @Query("orderNo") orderNo: String?,
        @Query("goodsName") goodsName: String?,
        @Query("orderSource") orderSource: Int?,
        @Query("payStatus") payStatus: Int?,
        @Query("type") type: Int?,
        @Query("orderStatus") orderStatus: Int?,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<OrderListBean>

    /**
     * The parameter order is size before current, which maps to pageSize then pageNumber.
     * Positional callers must pass the page size first, the reverse of getOrderList.
     */
    @GET("/app/user_amount_detail")
    suspend fun getMsrpPriceList(
        @Query("detailType") detailType: Int,
        @Query("pageSize") size: Int,
        @Query("pageNumber") current: Int,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<MsrpListBean>

    /**
     * Needs only the token, which here selects whose balance summary is returned.
     */
    @GET("/app/user_amount_detail/my")
    suspend fun getMsrpPriceInfo(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<MsrpPriceInfo>

    /**
     * Only the token is sent, so the count is for the logged-in user.
     */
    @GET("/app/users/fans_count")
    suspend fun getFansNumber(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<FansNumber>

    /**
     * When isVip is null the filter is omitted, and pageSize defaults to 10 when not given.
     */
    @GET("/app/users/fans")
    suspend fun getFansList(
        @Query("isVip") isVip: String?,
        @Query("pageNumber") page: Int,
        @Query("pageSize") size: Int=10,
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<FansListBean>

    /**
     * A bodiless POST authenticated only by the header.
     */
    @POST("/app/users_extends/account_cancellation")
    suspend fun deleteAccount(
        @Header("Authorization") token: String? = SpUtil.decodeString("token").toString()
    ): BaseResult<String>
}
