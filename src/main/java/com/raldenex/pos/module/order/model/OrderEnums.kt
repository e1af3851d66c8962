/*
 * Maps an order type code to its description, and checks whether a platform allows take-out
 * refunds.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.utils.OrderPlatformUtil

fun Int.matchOrderTypeDesc(): String? {
    // Returns null when no OrderType has this value.
    return OrderType.values().find { it.value == this }?.describe
}

/**
 * 外卖是否允许发起退款
 */
val PlatFormEnum.isTakeOutRefundEnabled:Boolean get() = OrderPlatformUtil.takeOutRefundEnabledPlatforms.contains(this)
