/*
 * In unit-test mode, adds the JSON content type plus token, brand, shop and channel headers from
 * UnitTestUtil to every outgoing request, then passes the request on.
 */
package com.raldenex.baselib.http

import com.raldenex.baselib.utils.UnitTestUtil
import okhttp3.Interceptor
import okhttp3.Response

class UnitTestLogInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice.
        val request = original.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("user-token", UnitTestUtil.getToken())
            .addHeader("brand-id", UnitTestUtil.getBrandId().toString())
            .addHeader("shop-id", UnitTestUtil.getShopId().toString())
            .addHeader("channel", "2")
            .build()
        return chain.proceed(request)
    }

}
