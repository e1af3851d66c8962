package com.raldenex.pos.data.model

/**
 * 拼好饭连接码模型
 */
data class OrderPinhaofanModel(
    var snListContent: String = ""
)
