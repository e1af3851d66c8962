package com.raldenex.baselib.utils

import java.util.UUID

object UUIDUtil {

    /**
     * 随机 UUID（去掉 -），用作请求 id
     */
    fun getUUID(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
