/*
 * Wraps the product-detail network calls. Each suspend function passes its arguments to the
 * DetailNetWork and returns that call's BaseResult unchanged. The one shared instance comes only
 * from getInstance.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.http.DetailNetWork
import com.norbetia.mall.network.entity.PddAuthBean

class DetailRepository private constructor(private val netWork: DetailNetWork) : BaseModel() {

    companion object {
        @Volatile
        private var INSTANCE: DetailRepository? = null

        fun getInstance(netWork: DetailNetWork): DetailRepository =
                INSTANCE ?: synchronized(this) {
                    // The second check under the lock stops two racing first callers from building
                    // two repositories. Once INSTANCE is set, any netWork passed on a later call
                    // is ignored.
                    INSTANCE ?: DetailRepository(netWork).also { INSTANCE = it }
                }
    }

    /**
     * 1. 生成拼多多grent授权的链接
     */
    suspend fun getPddAuthUrl(): BaseResult<PddAuthBean> = netWork.getPddAuthUrl()

    /**
     * 查询拼多多授权状态
     */
    suspend fun getPddStatus(): BaseResult<Boolean> = netWork.getPddStatus()

    /**
     * 2. 拼多多打开App 链接
     */
    suspend fun getPddJumpUrl(goodsSign: String): BaseResult<PddAuthBean> = netWork.getPddJumpUrl(goodsSign)

    /**
     * 收藏取消
     */
    suspend fun collectGoods(
            jumpIdentification: String,
            goodsId: String,
            source: Int
    ): BaseResult<Any> {
        // jumpIdentification, goodsId and source are forwarded as given, with no emptiness or
        // range check.
        return netWork.collectGoods(jumpIdentification, goodsId, source)
    }

}
