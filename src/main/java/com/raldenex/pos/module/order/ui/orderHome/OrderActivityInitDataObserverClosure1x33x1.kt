/*
 * Suspend block that routes one captured pay result to the matching screen on the activity; the
 * coroutine scope it receives is not used. Waiting and Error only navigate, and Error passes its
 * message along.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import kotlinx.coroutines.CoroutineScope

internal class OrderActivityInitDataObserverClosure1x33x1(
    private val pre: PayResultEnum,
    private val activity: OrderActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (pre) {
            PayResultEnum.Waiting -> {
                activity.toPayWaiting()
            }

            PayResultEnum.Success -> {
                // On success the meal type is reset to its default before the success screen is
                // shown.
                activity.vm.setDefaultMealType()
                activity.toPaySuccess()
            }

            is PayResultEnum.Error -> {
                activity.toPayError(pre.errorMsg)
            }
        }
    }
}
