package com.raldenex.pos.module.orderCenter.model

/**
 * Codes start at 1 here, so each code is ordinal plus one.
 */
enum class OrderFilterSelfTakeSecondTabEnum(val title: String, val code:Int) {
    MakeOrderDone(title = "已下单",code = 1),
    ToTake(title = "待取餐", code = 2),
}
