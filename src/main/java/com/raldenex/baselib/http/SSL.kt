/*
 * Provides one shared trust manager and TLS socket factories built on it.
 */
package com.raldenex.baselib.http

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * 单元测试模式下的 SSL：信任所有证书
 */
object SSL {

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private val trustManager = object : X509TrustManager {
        // Both checks have empty bodies and never throw, so every client and server chain passes;
        // no issuers are listed.
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    fun getX509TrustManager(): X509TrustManager = trustManager

    fun getSSLSocketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }.socketFactory
}
