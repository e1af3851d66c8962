/*
 * Mutable row model read by OrderDetailDescAdapter, plus a helper that appends a row with only a
 * title and content and default flags.
 */
package com.raldenex.pos.module.orderCenter.detail

data class OrderDetailItem(
    var title: String,
    var content: CharSequence,
    var hasTips: Boolean = false,
    var mealTime: String? = null,
    var secondDesc: String? = null
)

fun MutableList<OrderDetailItem>.append(title: String, content: CharSequence) {
    this.add(OrderDetailItem(title, content))
}
