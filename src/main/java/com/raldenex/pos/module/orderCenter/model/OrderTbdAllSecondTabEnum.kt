package com.raldenex.pos.module.orderCenter.model

/**
 * Declaration order differs from code order, so ordinal and code disagree here.
 */
enum class OrderTbdAllSecondTabEnum(val title: String, val code:Int) {
    InProgress(title = "进行中",code = 1),
    ToCancelRefund(title = "待取消/退款", code = 4),
    ToFinish(title = "待出餐", code = 6),
    DeliveryError(title = "配送异常",code = 3),
    AdvanceOrderNotify(title = "预订单提醒",code = 2),
}
