/*
 * Serializable enum with two ways a product is offered, on shelf or on sale.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

// 上下架枚举  销售方式
enum class OnSaleEnum : Serializable {
    ON_SHELF,
    ON_SALE
}
