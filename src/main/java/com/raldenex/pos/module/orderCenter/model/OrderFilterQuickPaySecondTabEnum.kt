package com.raldenex.pos.module.orderCenter.model

/**
 * Codes are 1 and 3, so Refunded is not ordinal plus one.
 */
enum class OrderFilterQuickPaySecondTabEnum(val title: String, val code:Int) {
    All(title = "全部",code = 1),
    Refunded(title = "已退款",code = 3)
}
