/*
 * Adds the POS client's identifying headers to every outgoing OkHttp request. The token, brand and
 * shop are read from KeyValueUtil on each call, so changes apply to the next request.
 */
package com.raldenex.pos.di

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.CommonHeaderInterceptor
import com.raldenex.baselib.utils.AppVersionUtil
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class PosCommonHeaderInterceptor @Inject constructor() : CommonHeaderInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // newBuilder copies the original request, and addHeader appends rather than replaces, so a
        // header the caller already set stays alongside these.
        val request: Request = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("user-token", KeyValueUtil.token)
            .addHeader("brand-id", KeyValueUtil.brandInfo?.brandId.toString())
            .addHeader("shop-id", KeyValueUtil.shopInfo?.id.toString())
            .addHeader("channel", "2")
            .addHeader("client-version", AppVersionUtil.getVersionName(BaseApplication.appContext))
            .build()
        return chain.proceed(request)
    }
}
