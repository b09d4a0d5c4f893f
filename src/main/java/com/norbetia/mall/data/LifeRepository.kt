/*
 * Exposes the life-service query through one shared repository. All three public functions take
 * the same six arguments and return netWork.getLife's MTBaseResult unchanged, so calling getLife2
 * or getLife3 gives the same result as calling getLife. The single instance comes only from
 * getInstance.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.app.base.MTBaseResult
import com.norbetia.mall.data.http.LifeNetWork
import com.norbetia.mall.network.entity.MTBean
import com.norbetia.mall.network.entity.MTRequestBean

class LifeRepository private constructor(private val netWork: LifeNetWork) : BaseModel() {


    /**
     * requestId, utmSource, version, accessToken and timestamp are nullable and are forwarded as
     * null when absent. Only lifeInfo must be present.
     */
    suspend fun getLife(
            requestId: String?,
            utmSource: String?,
            version: String?,
            accessToken: String?,
            timestamp: String?,
            lifeInfo: MTRequestBean
    ): MTBaseResult<MTBean> {
        return netWork.getLife(
                requestId, utmSource, version, accessToken, timestamp, lifeInfo
        )
    }

    suspend fun getLife2(
            requestId: String?,
            utmSource: String?,
            version: String?,
            accessToken: String?,
            timestamp: String?,
            lifeInfo: MTRequestBean
    ): MTBaseResult<MTBean> {
        return netWork.getLife(
                requestId, utmSource, version, accessToken, timestamp, lifeInfo
        )
    }

    suspend fun getLife3(
            requestId: String?,
            utmSource: String?,
            version: String?,
            accessToken: String?,
            timestamp: String?,
            lifeInfo: MTRequestBean
    ): MTBaseResult<MTBean> {
        return netWork.getLife(
                requestId, utmSource, version, accessToken, timestamp, lifeInfo
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: LifeRepository? = null

        fun getInstance(netWork: LifeNetWork): LifeRepository =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: LifeRepository(netWork).also { INSTANCE = it }
                }
    }
}
