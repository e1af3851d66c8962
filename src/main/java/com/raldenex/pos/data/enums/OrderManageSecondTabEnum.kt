package com.raldenex.pos.data.enums

/**
 * 订单管理界面第二行tab的状态枚举
 * @property title String
 * @property code Int
 * @constructor
 */
enum class OrderManageSecondTabEnum(val title: String, val code: Int) {
    /**
     * Codes start at 1, so code equals ordinal plus one.
     */
    All("全部", 1),
    Refunded("已退款", 2)
}
