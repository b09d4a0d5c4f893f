/*
 * Wraps the Retrofit-built DetailService in a lazily created, process-wide singleton. Each suspend
 * method passes its arguments unchanged to the matching service call and returns the BaseResult
 * that call yields.
 */
package com.norbetia.mall.data.http

import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.api.DetailService
import com.norbetia.mall.network.entity.PddAuthBean
import com.norbetia.mall.utils.RetrofitClient

/**
 * Description: 网络请求类
 */
class DetailNetWork {

    companion object {
        @Volatile
        private var netWork: DetailNetWork? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from creating separate instances.
         */
        fun getInstance(): DetailNetWork =
            netWork ?: synchronized(this) {
                netWork ?: DetailNetWork().also {
                    netWork = it
                }
            }
    }

    /**
     * Created on first use, so RetrofitClient is touched only when a request is actually made.
     */
    private val mService: DetailService by lazy {
        RetrofitClient.getInstance().create(DetailService::class.java)
    }


    suspend fun getPddAuthUrl(): BaseResult<PddAuthBean> =
        mService.getPddAuthUrl()

    suspend fun getPddStatus(): BaseResult<Boolean> =
        mService.getPddStatus()

    suspend fun getPddJumpUrl(goodsSign: String): BaseResult<PddAuthBean> =
        mService.getPddJumpUrl(goodsSign)

    suspend fun collectGoods(
        jumpIdentification: String,
        goodsId: String,
        source: Int
    ): BaseResult<Any> =
        mService.collectGoods(jumpIdentification, goodsId, source)
}
