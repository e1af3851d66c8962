/*
 * Weekdays numbered Mon=1 to Sun=7, each with a display label.
 */
package com.raldenex.pos.module.order.shopActivity.activity

enum class WeekEnum(val order: Int, val text: String) {
    Mon(1, "周一"),
    Tues(2, "周二"),
    Wed(3, "周三"),
    Thur(4, "周四"),
    Fri(5, "周五"),
    Sat(6, "周六"),
    Sun(7, "周日"),
}
