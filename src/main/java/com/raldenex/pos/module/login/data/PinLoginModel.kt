package com.raldenex.pos.module.login.data

/**
 * PIN码登录
 */
data class PinLoginModel(
    var accountNum: String,
    var newPassword: String,
    val skipShopList: Boolean = true, //默认跳过门店选择的流程
)
