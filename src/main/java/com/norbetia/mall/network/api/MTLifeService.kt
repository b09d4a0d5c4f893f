/*
 * Retrofit service that posts a deal search to an absolute path and returns an MTBaseResult
 * wrapper instead of BaseResult.
 */
package com.norbetia.mall.network.api

import com.norbetia.mall.app.base.MTBaseResult
import com.norbetia.mall.network.entity.MTBean
import com.norbetia.mall.network.entity.MTRequestBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface MTLifeService {

    /**
     * Every query value is nullable, and Retrofit leaves out any that are null.
     */
    @POST("/api/search/deals")
    suspend fun getLife(
        @Query("requestId") requestId:String?,
        @Query("utmSource") utmSource:String?,
        @Query("version") version:String?,
        @Query("accessToken") accessToken:String?,
        @Query("timestamp") timestamp:String?,
        @Body lifeInfo: MTRequestBean
    ): MTBaseResult<MTBean>


}
