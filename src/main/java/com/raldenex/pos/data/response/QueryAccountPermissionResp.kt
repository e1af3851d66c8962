package com.raldenex.pos.data.response

/**
 * 账号权限信息
 */
data class QueryAccountPermissionResp(
    val urls: List<String>,//无权限url字符串列表
    var allPrivileges: Boolean //true表示所有插件都启用
)
