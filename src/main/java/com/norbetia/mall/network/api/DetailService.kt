/*
 * Retrofit service for product-detail calls, all of them suspend functions. Each method sends an
 * Authorization header that by default is read from the "token" key in SpUtil. Kotlin evaluates
 * default arguments on every call, so a token stored after login is picked up by later requests
 * without rebuilding the service.
 */
package com.norbetia.mall.network.api

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.entity.PddAuthBean
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path here starts with a slash, so Retrofit resolves it from the host root and ignores any
 * path in the base URL.
 */
interface DetailService {

    @GET("/app/product/pdd/url")
    suspend fun getPddJumpUrl(
        @Query("goodsSign") goodsSign: String,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<PddAuthBean>

    @GET("/app/pdd/auth_url")
    suspend fun getPddAuthUrl(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<PddAuthBean>

    @GET("/app/pdd/authority")
    suspend fun getPddStatus(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    /** 商品收藏 */
    @POST("/app/goods_collection/")
    suspend fun collectGoods(
        @Query("jumpIdentification") jumpIdentification: String?,
        @Query("goodsId") goodsId: String?,
        @Query("source") source: Int,
        @Header("Authorization") token: String =  SpUtil.decodeString("token").toString()
    ): BaseResult<Any>
}
