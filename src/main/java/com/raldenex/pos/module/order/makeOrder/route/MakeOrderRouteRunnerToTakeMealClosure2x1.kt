/*
 * Ignores the chosen meal type and only runs the confirm action, if one was given.
 */
package com.raldenex.pos.module.order.makeOrder.route

import com.raldenex.pos.module.order.makeOrder.orderType.MealType

internal class MakeOrderRouteRunnerToTakeMealClosure2x1(private val onConfirm:(() -> Unit)?) : (MealType) -> Unit {
    override fun invoke(mealType: MealType) {
        onConfirm?.invoke()
    }
}
