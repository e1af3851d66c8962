package com.raldenex.pos.module.orderCenter.model

/**
 * Codes 1, 4 and 5 are sparse, so look entries up by code.
 */
enum class OrderFilterTakeAwaySecondTabEnum(val title: String, val code:Int) {
    TakeOrder(title = "已接单",code = 1),
    DeliveryError(title = "配送异常",code = 4),
    ToCancel(title = "待取消/退款",code = 5),
}
