package com.raldenex.pos.data.enums

/**
 * 订单的分类
 * @property title String
 * @property code Int
 * @constructor
 */
enum class OrderFirstQueryEnum(val title: String, val code: Int) {
    ALL("全部", 1),
    CANTEEN_FOOD_DINNER("堂食", 2),
    /**
     * Declared before TAKE_AWAY though its code is higher; ordinal is not code.
     */
    SELF_TAKE("外带", 4),
    TAKE_AWAY("外卖", 3),
    BOOK("预订单", 5),
    PayBill("买单", 8)
}
