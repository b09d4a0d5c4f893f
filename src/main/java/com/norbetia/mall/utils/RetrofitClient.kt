/*
 * Builds one shared Retrofit instance and hands out API proxies from it. getInstance lazily
 * creates the single RetrofitClient through a holder object. Its init block calls initConfig,
 * which picks the base URL and stores the Retrofit in a companion field that create reads. The
 * OkHttp client adds country, time zone, version and platform headers to every request and
 * resolves hosts through MyDns. Calling initConfig again replaces the stored Retrofit, while
 * proxies made earlier keep the old one.
 */
package com.norbetia.mall.utils

import com.dravevel.mvvm.network.interceptor.LoggingInterceptor
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.common.Constant
import com.norbetia.mall.common.DomainManager
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 描述: OkHttp Retrofit 请求封装
 */
class RetrofitClient {

    /**
     * 创建代理服务
     */
    fun <T> create(service: Class<T>?): T =
        retrofit.create(service!!) ?: throw RuntimeException("Api service is null!")

    /**
     * 自定义域名解析，系统解析出的地址按倒序返回
     */
    class MyDns : Dns {
        // Each address from the system resolver is inserted at index 0, so the list comes back
        // reversed, e.g. [a, b, c] becomes [c, b, a].
        override fun lookup(hostname: String): List<InetAddress> {
            try {
                val ianaAddresses = mutableListOf<InetAddress>()
                val localAddresses = InetAddress.getAllByName(hostname)
                localAddresses.forEach {
                    if (it is InetAddress) {
                        ianaAddresses.add(0, it)
                    } else {
                        ianaAddresses.add(it)
                    }
                }
                return ianaAddresses
            } catch (e: NullPointerException) {
                val unknownHostException = UnknownHostException("....")
                unknownHostException.initCause(e)
                throw unknownHostException
            }
        }
    }

    companion object {

        fun getInstance(): RetrofitClient = SingletonHolder.instance

        /**
         * Set by initConfig; reading it before initConfig has run throws, which the init block
         * prevents for the singleton.
         */
        private lateinit var retrofit: Retrofit
    }

    private object SingletonHolder {
        val instance = RetrofitClient()
    }

    private fun getOkHttpClient(): OkHttpClient {
        // 未保存国家代码时默认 CN，保存过的值会沿用到后续请求
        var countryCode = "CN"
        return OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override
                fun intercept(chain: Interceptor.Chain): Response {
                    if (!SpUtil.decodeString("iosCode2").isNullOrBlank()) {
                        countryCode = SpUtil.decodeString("iosCode2")!!
                    }
                    // header() replaces any value of the same name already on the request.
                    val builder = chain.request().newBuilder()
                        .header("country", countryCode)
                        .header("Content-Type", "application/json")
                        .header("prodLine", "1")
                        .header("timeZone", TimeZone.getDefault().id)
                        .header("version", VersionUtils.getAppVersionName(MyApplication.context).toString())
                        .header("platformType", "1")
                    return chain.proceed(builder.build())
                }
            })
            .addNetworkInterceptor(LoggingInterceptor())
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
            .dns(MyDns())
            .build()
    }

    init {
        initConfig()
    }

    /**
     * The saved debugHost is used only when DomainManager reports debug mode and the value is not
     * blank; Retrofit rejects a base URL that does not end in '/'.
     */
    fun initConfig() {
        //网址
        val url = if (DomainManager.getInstance().isDebug()) {
            if (SpUtil.decodeString("debugHost").isNullOrBlank()) Constant.url else SpUtil.decodeString(
                "debugHost"
            ).toString()
        } else {
            Constant.url
        }

        // Each call builds a fresh OkHttpClient with its own connection pool.
        retrofit = Retrofit.Builder()
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .build()
    }

}
