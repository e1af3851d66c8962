package com.raldenex.pos.module.login.data

/**
 * 用户名密码登录 或 手机号登录
 */
data class LoginModel(
    var username: String,
    var password: String,
    var mobile: String,
    var securityCode: String,
    val skipShopList: Boolean = true, //默认跳过门店选择的流程
)
