/*
 * Builds a TLS socket factory whose certificate checks come from the platform's default trust
 * store. It also exposes that same X509 trust manager, so a client can be given both as a matching
 * pair.
 */
package com.raldenex.baselib.http

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 单元测试模式下的 SSL：使用系统默认的证书校验
 */
object SSL {

    /**
     * Passing a null KeyStore loads the default trusted certificates; first() throws if no
     * X509TrustManager is produced.
     */
    private val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()

    fun getX509TrustManager(): X509TrustManager = trustManager

    fun getSSLSocketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }.socketFactory
}
