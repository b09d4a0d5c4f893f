/*
 * Wraps MTLifeService, built from MTRetrofitClient, behind one lazily created shared LifeNetWork.
 * getLife forwards the request id, source, version, access token, timestamp and body bean, then
 * returns the MTBaseResult as received.
 */
package com.norbetia.mall.data.http

import com.norbetia.mall.app.base.MTBaseResult
import com.norbetia.mall.network.api.MTLifeService
import com.norbetia.mall.network.entity.MTBean
import com.norbetia.mall.network.entity.MTRequestBean
import com.norbetia.mall.utils.MTRetrofitClient

import retrofit2.http.Body

class LifeNetWork {

    companion object {

        @Volatile
        private var netWork: LifeNetWork? = null

        /**
         * This uses the same double-checked locking as HomeNetWork.getInstance, with a volatile
         * field and a second check under the lock.
         */
        fun getInstance(): LifeNetWork {
            return netWork ?: synchronized(this) {
                val api =
                    netWork
                        ?: LifeNetWork()
                netWork = api
                return api
            }
        }

    }
    /**
     * The proxy is built on the first getLife call from MTRetrofitClient, a different client class
     * from the one HomeNetWork uses.
     */
    private val mService by lazy { MTRetrofitClient.getInstance().create(MTLifeService::class.java) }
    suspend fun getLife(
        requestId: String?, utmSource: String?, version: String?, accessToken: String?, timestamp: String?,
        @Body lifeInfo: MTRequestBean
    ): MTBaseResult<MTBean> {
        return mService.getLife(requestId, utmSource, version, accessToken, timestamp, lifeInfo)
    }

}
