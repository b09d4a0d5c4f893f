/*
 * Builds a TLS SSLSocketFactory from an SSLContext that is set up with the platform's default key
 * managers and trust managers, and returns null if that setup throws. The object also holds two
 * private classes that implement X509TrustManager and HostnameVerifier.
 */
package com.norbetia.mall.other

import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object OkhttpManager {

    /**
     * 创建 SSLSocketFactory
     */
    fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        // Any exception from getInstance or init is swallowed here, so callers must handle a null
        // factory.
        try {
            // 创建 SSLContext
            val sc = SSLContext.getInstance("TLS")
            // 使用系统默认的 TrustManager 校验证书
            sc.init(null, null, SecureRandom())
            // 初始化 SSLSocketFactory
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) {
        }
        // Still null only when the try block failed before the assignment.
        return ssfFactory
    }

    /**
     * 实现 X509TrustManager 并覆写方法
     */
    private class TrustAllManager : X509TrustManager {
        /**
         * Empty body: no exception is thrown for any chain or authType.
         */
        override fun checkClientTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
        ) {
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }

        fun getAcceptedIssuers_2(): Array<Any>? {
           return  null
        }
    }

    /**
     * 创建 HostnameVerifier
     */
    private class TrustAllHostnameVerifier : HostnameVerifier {
        /**
         * Returns true for every hostname and session.
         */
        override fun verify(
            hostname: String?,
            session: SSLSession?
        ): Boolean {
            return true
        }
    }


}
