/*
 * Generic envelope for API replies: payload, status code, message and trace id.
 */
package com.allenliu.versionchecklib.repo

open class BaseResponse<T>(
    var result: T?,
    var code: Int = -1,
    var msg: String? = "",
    var traceId: String = ""
)
