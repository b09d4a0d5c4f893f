package com.dravevel.mvvm.network

/**
 * A failed request as the ViewModel launchers hand it to their error callback: the server's code
 * and message, or one of the codes below when the request itself failed.
 */
class ResponseThrowable(val code: Int, val errMsg: String, cause: Throwable? = null) :
    Exception(errMsg, cause) {

    companion object {
        /**
         * Local codes for failed requests. A server reply carrying one of these codes looks the
         * same to isNetworkError.
         */
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val HTTP_ERROR = 1003
        /**
         * SocketTimeoutException is an IOException, so of() tests it first; otherwise it would get
         * NETWORK_ERROR. A ResponseThrowable thrown by block passes through unchanged.
         */
        const val TIMEOUT_ERROR = 1006

        /** Maps what a request threw to a ResponseThrowable. */
        fun of(e: Throwable): ResponseThrowable = when (e) {
            is ResponseThrowable -> e
            is retrofit2.HttpException -> ResponseThrowable(HTTP_ERROR, "网络错误(${e.code()})", e)
            is java.net.SocketTimeoutException -> ResponseThrowable(TIMEOUT_ERROR, "网络连接超时", e)
            is java.io.IOException -> ResponseThrowable(NETWORK_ERROR, "网络连接失败", e)
            is com.google.gson.JsonParseException, is org.json.JSONException ->
                ResponseThrowable(PARSE_ERROR, "解析错误", e)
            else -> ResponseThrowable(UNKNOWN, e.message ?: "未知错误", e)
        }
    }

    /** True when the request did not get a usable answer from the server. */
    val isNetworkError: Boolean
        get() = code == NETWORK_ERROR || code == TIMEOUT_ERROR || code == HTTP_ERROR
}
