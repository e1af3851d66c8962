/*
 * Reports true only for status codes 66, 70, 74 and 76.
 */
@file:JvmName("OrderStatusEnumKt")

package com.raldenex.pos.data.enums

fun isProcessing(status: Int): Boolean {
    return status in listOf(66, 70, 74, 76)
}
