/*
 * Top-level order-center tabs, each pairing a display title with a numeric code.
 */
package com.raldenex.pos.module.orderCenter.model

enum class OrderCenterFirstTabEnum(val title: String, val code:Int) {
    ToHandle(title = "待处理",code = 1),
    AdvanceOrder(title = "预订单", code = 5),
    OrderManage(title = "订单管理", code = 7),
}
