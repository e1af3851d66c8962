/*
 * Returns the ActivityEnum whose flag equals this string exactly, or null.
 */
@file:JvmName("ActivityEnumKt")

package com.raldenex.pos.module.order.shopActivity.activity

fun String.toActivityEnum(): ActivityEnum? {
    ActivityEnum.values().forEach {
        if (it.flag == this) {
            return it
        }
    }
    return null
}
