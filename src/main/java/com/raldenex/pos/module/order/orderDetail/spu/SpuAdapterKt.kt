/*
 * Builds the pick-count hint for a group: min 2 with max 2 gives one count, min 1 with max 3 a
 * range, min 2 without max an at-least hint, min 0 without max nothing.
 */
@file:JvmName("SpuAdapterKt")

package com.raldenex.pos.module.order.orderDetail.spu

fun setGroupTypeText(min: Int, max: Int?): String {
    if (max != null) {
        return if (min == max) {
            "(任选${min}份)"
        } else {
            "(任选${min}到${max}份)"
        }
    }
    return if (min > 0) "(至少选${min}份)" else ""
}
