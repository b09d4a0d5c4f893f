/*
 * Retrofit service for sign-in and account flows, from verification codes and slider checks
 * through login, binding, token refresh and logout. Most code requests default sessionId to the
 * value stored under "session" in SpUtil, and calls needing identity take an Authorization header
 * that is either passed in or read from "token". Defaults are read at each call, so values stored
 * after an earlier call reach later ones. checkSlide takes sessionId explicitly and sends the
 * stored session as sessionMs99Id. refreshToken sends the stored "newToken" value as a query
 * parameter rather than a header. loginOut declares no result, so callers see only success or a
 * thrown error.
 */
package com.norbetia.mall.network.api

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.entity.ForgetPwdRequestBean
import com.norbetia.mall.network.entity.InviteBean
import com.norbetia.mall.network.entity.InviteInfoBean
import com.norbetia.mall.network.entity.LoginBean
import com.norbetia.mall.network.entity.LoginRequestBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Paths without a leading slash, such as "code/image", resolve under the base URL's path, while
 * those with one, such as "/oauth/session", resolve from the host root.
 */
interface LoginService {

    /**
     * The caller picks imageCodeType; the session id falls back to the stored "session" value at
     * call time.
     */
    @GET("code/image")
    suspend fun getImageCode(
        @Query("imageCodeType") imageCodeType: Int, @Query("sessionId")
        sessionId: String =SpUtil.decodeString("session").toString()
    ): BaseResult<String>

    /**
     * 获取邮箱验证码
     */
    @GET("code/mail")
    suspend fun getEmailCode(
        @Query("email") email: String, @Query("noCaptchaUnique") noCaptchaUnique: String,
        @Query("codeType") codeType: Int = 1, @Query("sessionId") sessionId: String =SpUtil.decodeString("session").toString()
    ): BaseResult<String>

    /**
     * 短信验证
     */
    @GET("code/mobile")
    suspend fun getSmsCode(
        @Query("countryCode") countryCode: String, @Query("mobile") mobile: String,
        @Query("codeType") codeType: Int = 1, @Query("noCaptchaUnique") noCaptchaUnique: String,
        @Query("sessionId") sessionId: String =SpUtil.decodeString("session").toString()
    ): BaseResult<String>

    /**
     * Unlike the code requests, login sends its data as a request body and adds no session id or
     * token by default.
     */
    @POST("app/login")
    suspend fun login(@Body login: LoginRequestBean): BaseResult<LoginBean>

    /**
     * Password reset uses PUT with a body and, like login, sends no Authorization header.
     */
    @PUT("app/users/password")
    suspend fun forgetPwd(@Body forgetPwdBean: ForgetPwdRequestBean):BaseResult<String>

    /**
     * 滑动验证
     */
    @GET("code/no_captcha")
    suspend fun checkSlide(
        @Query("codeType") codeType: Int = 1, @Query("sessionId") sessionId: String,
        @Query("sig") sig: String, @Query("token") token: String, @Query("scene") scene: String,
        @Query("sessionMs99Id") sessionMs99Id: String =SpUtil.decodeString("session").toString()
    ):BaseResult<String>
    /*获取session*/
    @GET("/oauth/session")
    suspend fun getSession():BaseResult<String>

    /**
     * 绑定手机号码
     */
    @POST("app/bind/mobile")
    suspend fun bindPhone(
        @Query("mobile") mobile: String, @Query("mobileCode") mobileCode: String,
        @Header("Authorization") header: String, @Query("sessionId")
        sessionId: String =SpUtil.decodeString("session").toString()
    ): BaseResult<LoginBean>

    /**
     * 绑定邀请码
     */
    @POST("app/bind/invite_code")
    suspend fun bindInviteCode(
        @Query("inviteCode") inviteCode: String, @Header("Authorization") header: String,
        @Query("sessionId") sessionId: String =SpUtil.decodeString("session").toString()
    ): BaseResult<InviteBean>

    /**
     * 刷新token
     */
    @POST("app/refresh_token")
    suspend fun refreshToken(
        @Query("refreshToken") header: String =
            SpUtil.decodeString("newToken").toString()
    ): BaseResult<LoginBean>

    /**
     * 退出登录
     */
    @POST("app/login_out")
    suspend fun loginOut(
        @Header("Authorization") header: String =
            SpUtil.decodeString("token").toString()
    )


    /**
     * The invite code goes as a query value, and the header defaults to the stored "token".
     */
    @GET("/app/users_extends/invite_info")
    suspend fun getInviteInfo(
        @Query("inviteCode") inviteCode: String,
        @Header("Authorization") header: String =
            SpUtil.decodeString("token").toString()
    ): BaseResult<InviteInfoBean>

    /**
     * 微信绑定手机号
     */
    @POST("/app/bind/social_bind")
    suspend fun wechatChangeBindPhone(
        @Query("socialAuthorizationCode") socialAuthorizationCode: String,
        @Query("isResultToken") isResultToken: Boolean = false
    ): BaseResult<LoginBean>
}
