/*
 * Maps each dining mode to an int value and a display text.
 */
package com.raldenex.pos.module.order.model

/**
 * 就餐方式 (1:店内就餐。 2:店内就餐（堂食）。3:外卖。 4:打包外带。5:买单)
 */
enum class OrderType(val value: Int, val describe: String) {
    UNKNOWN(-1, "未知"),
    /**
     * EAT_IN_SNACK and EAT_IN share the same describe text, so only value tells them apart.
     */
    EAT_IN_SNACK(1, "店内就餐"),
    EAT_IN(2, "店内就餐"),
    TAKE_OUT(3, "外卖"),
    PICK_UP(4, "打包外带"),
    QUICK_PAY(5, "买单")
}
