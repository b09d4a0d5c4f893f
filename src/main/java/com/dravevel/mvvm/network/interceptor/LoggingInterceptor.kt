package com.dravevel.mvvm.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and the status and time of its answer. The body is left unread.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        // When proceed throws, the exception passes on and no answer line is logged.
        val response = chain.proceed(request)
        // Nanoseconds to whole milliseconds, truncated: 2_500_000 ns is logged as 2ms.
        val took = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${took}ms)")
        return response
    }

    companion object {
        private const val TAG = "OkHttp"
    }
}
