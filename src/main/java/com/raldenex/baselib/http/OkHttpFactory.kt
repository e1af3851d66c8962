/*
 * Builds one OkHttp client when the factory is constructed, using the same connect and read
 * timeout. It picks interceptors based on whether unit-test mode is active. The client is exposed
 * as a property so other code, such as a Retrofit factory, can reuse it.
 */
package com.raldenex.baselib.http

import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import com.raldenex.baselib.utils.UnitTestUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class OkHttpFactory(private val commonHeaderInterceptor: CommonHeaderInterceptor) {
    private val timeout = if ("prod" == "test") {
        20L
    } else {
        10L
    }
    /**
     * Initialized during construction after timeout, so the order of these two property
     * declarations matters.
     */
    val okHttpClient: OkHttpClient = initOkHttpClient()

    private fun initOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
        if (UnitTestUtil.isUnitTestMode()) {
            builder.sslSocketFactory(SSL.getSSLSocketFactory(), SSL.getX509TrustManager())
            builder.addInterceptor(UnitTestLogInterceptor())
            builder.addInterceptor(CurlInterceptor(object : Logger {
                override fun log(message: String) {
                    println("\n$message")
                }
            }))
        } else {
            builder.addInterceptor(commonHeaderInterceptor)
            builder.addInterceptor(DebugLogInterceptor())
        }
        return builder
            .build()
    }
}
