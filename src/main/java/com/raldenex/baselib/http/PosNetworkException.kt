/*
 * A network error carrying a category and a code; errorMsg also becomes the exception message.
 */
package com.raldenex.baselib.http

data class PosNetworkException(
    val errorType: NetworkErrorType,
    val errorCode: Int,
    val errorMsg: String = "",
) : Exception(errorMsg)
