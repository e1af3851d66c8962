/*
 * Pairs each activity kind's display label with its server flag string.
 */
package com.raldenex.pos.module.order.shopActivity.activity

enum class ActivityEnum(val text: String, val flag: String) {
    FULL_DECREASE("满减", "ORDER_FULL_DECREASE_ACTIVITY"),
    FULL_GIVE("满赠", "FULL_GIVE_ACTIVITY")
}
