/*
 * Maps a day number to its WeekEnum label, so 5 yields Fri's text.
 */
@file:JvmName("WeekEnumKt")

package com.raldenex.pos.module.order.shopActivity.activity

fun Int.matchWeek(): String {
    WeekEnum.values().forEach {
        if (it.order == this) {
            return it.text
        }
    }
    return ""
}
