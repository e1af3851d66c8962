package com.raldenex.pos.module.dashBoard

/**
 * 数据中心是否需要密码验证
 */
data class NeedVerifyDto(
    val verify: Boolean
)
