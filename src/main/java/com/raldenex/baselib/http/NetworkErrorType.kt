/*
 * Kinds of PosNetworkException: a failing code, a 401 token error, or a 200 with a null result.
 */
package com.raldenex.baselib.http

/**
 * 网络请求错误类型枚举
 */
enum class NetworkErrorType{
    COMMON,
    INVALID_TOKEN,
    NULL_RESULT
}
