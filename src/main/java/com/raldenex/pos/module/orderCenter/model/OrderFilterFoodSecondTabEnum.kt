package com.raldenex.pos.module.orderCenter.model

/**
 * This filter has a single second tab, so no choice is offered.
 */
enum class OrderFilterFoodSecondTabEnum(val title: String, val code:Int) {
    MakeOrderDone(title = "已下单",code = 1)
}
