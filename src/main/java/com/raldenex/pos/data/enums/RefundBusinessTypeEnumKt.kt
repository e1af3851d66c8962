/*
 * Converts an Int code to its constant; for example, 99 yields CUSTOMER_APPLY_PARTIAL_REFUND.
 */
@file:JvmName("RefundBusinessTypeEnumKt")

package com.raldenex.pos.data.enums

fun Int.toRefundBusinessTypeEnum() = RefundBusinessTypeEnum.values().firstOrNull { it.code == this }
    ?: RefundBusinessTypeEnum.CUSTOMER_APPLY_PARTIAL_REFUND
