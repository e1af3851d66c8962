package com.raldenex.baselib.http

import okhttp3.Interceptor

/**
 * 公共请求头拦截器
 */
interface CommonHeaderInterceptor:Interceptor
