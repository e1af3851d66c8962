/*
 * Forwards a chosen meal type to the activity's toFreeOrderCheck, holding only the activity
 * reference.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.module.order.makeOrder.orderType.MealType

internal class OrderActivityInitDataObserverClosure1x32x1x1(
    private val activity: OrderActivity,
) : (MealType) -> Unit {
    override fun invoke(it: MealType) {
        activity.toFreeOrderCheck(it)
    }
}
