package com.raldenex.pos.utils

import com.raldenex.pos.module.order.model.OrderType

/**
 * Resolves integer type codes to OrderType entries and display labels. An unknown code falls back
 * to PICK_UP, or to the label it shares.
 */
object OrderTypeUtil {

    private val allTypes = OrderType.values()

    fun getAllTypes(): Array<OrderType> {
        return allTypes
    }

    fun getOrderType(typeCode: Int): OrderType {
        // singleOrNull also returns null when two entries share a value, which likewise falls back
        // to PICK_UP.
        return getAllTypes().singleOrNull { it.value == typeCode } ?: OrderType.PICK_UP
    }

    fun orderTypeText(orderTypeCode: Int): String {
        return when (orderTypeCode) {
            OrderType.EAT_IN.value -> "堂食"
            OrderType.TAKE_OUT.value -> "外卖"
            OrderType.PICK_UP.value -> "外带"
            OrderType.QUICK_PAY.value -> "买单"
            else -> "外带"
        }
    }
}
