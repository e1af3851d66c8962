/*
 * Shows the waiting, success or error page for a pay result when run as a suspend block.
 */
package com.raldenex.pos.module.order.makeOrder.route

import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import kotlinx.coroutines.CoroutineScope

internal class MakeOrderRouteRunnerInitObserversClosure4x1(
    private val pre: PayResultEnum,
    private val runner: MakeOrderRouteRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Error carries its own message to the error page; any other result does nothing.
        when (pre) {
            PayResultEnum.Waiting -> runner.toPayWaiting()
            PayResultEnum.Success -> runner.toPaySuccess()
            is PayResultEnum.Error -> runner.toPayError(pre.errorMsg)
            else -> {}
        }
    }
}
