package com.raldenex.baselib.http

/**
 * 接口响应：result/code/msg，与版本检查库的响应同一个类
 */
typealias BaseResponse<T> = com.allenliu.versionchecklib.repo.BaseResponse<T>
