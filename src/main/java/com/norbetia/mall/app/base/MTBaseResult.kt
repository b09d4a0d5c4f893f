package com.norbetia.mall.app.base

import com.dravevel.mvvm.network.IBaseResponse

/**
 * Reply wrapper of the Meituan open API: code 0 is success, the payload is in data.
 */
data class MTBaseResult<T>(var code: Int, var message: String?, var data: T?) : IBaseResponse<T> {
    override fun code() = code
    override fun msg() = message
    override fun data() = data
    /**
     * Success is code 0 here, unlike BaseResult's 200.
     */
    override fun isSuccess() = code == 0
}
