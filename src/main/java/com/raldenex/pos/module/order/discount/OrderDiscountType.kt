/*
 * Each kind pairs a title with a code, and the codes are not sequential.
 */
package com.raldenex.pos.module.order.discount

/**
 * 订单折扣的类型
 */
enum class OrderDiscountType(val title: String, val code: Int) {
    REDUCTION("减免", 4),//减免4
    DISCOUNT("折扣", 3),//折扣3
    FIXED_PRICE("一口价", 7);//一口价7
}
