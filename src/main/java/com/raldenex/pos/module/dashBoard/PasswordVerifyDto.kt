package com.raldenex.pos.module.dashBoard

/**
 * 数据中心密码验证结果
 */
data class PasswordVerifyDto(
    val dataPrivilege: Boolean,
    val message: String?
)
