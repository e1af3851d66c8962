/*
 * Logs each request, its headers and the full response body at error level under the "network"
 * tag. It then returns a copy of the response whose body is rebuilt from the text it read.
 */
package com.raldenex.baselib.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 调试日志拦截器
 */
class DebugLogInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // string() consumes the body stream, and a missing body becomes an empty string.
        val responseBody = response.body?.string() ?: ""
        Log.e("network", "request :$request")
        Log.e("network", "header :" + request.headers)
        Log.e("network", "response: $responseBody")

        // 响应体已被读取，需重新构建
        return response.newBuilder()
            .body(responseBody.toResponseBody(response.body?.contentType()))
            .build()
    }
}
