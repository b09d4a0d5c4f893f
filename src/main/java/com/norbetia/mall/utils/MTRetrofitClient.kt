/*
 * Gives the open-platform API its own Retrofit: one lazily built instance with 20-second connect
 * and read timeouts, Gson bodies and a fixed base address. Callers take getInstance() and call
 * create() for each service interface, and all the proxies share one OkHttp client.
 */
package com.norbetia.mall.utils

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 描述: 美团开放平台接口的 Retrofit，与 RetrofitClient 分开，接口返回 MTBaseResult
 */
class MTRetrofitClient private constructor() {

    private val retrofit: Retrofit = Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(URL)
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        //美团开放平台接口地址
        private const val URL = "https://openapi.meituan.example/"
        // The default lazy mode builds the client once, on the first getInstance() call, even when
        // several threads ask at the same time.
        private val client by lazy { MTRetrofitClient() }

        fun getInstance(): MTRetrofitClient = client
    }
}
