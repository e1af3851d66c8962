/*
 * Turns one route request, a table entry paired with a flag, into the matching navigation call on
 * the runner when run as a suspend block; the coroutine scope it receives is not used.
 */
package com.raldenex.pos.module.order.makeOrder.route

import kotlinx.coroutines.CoroutineScope

internal class MakeOrderRouteRunnerInitObserversClosure2x2(
    private val pair: Pair<MakeOrderRouteTable, Boolean>,
    private val runner: MakeOrderRouteRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (pair.first) {
            MakeOrderRouteTable.Back -> runner.toBack()
            MakeOrderRouteTable.PayMethods -> {
                // The flag only matters for PayMethods: true opens the pay-method page, and false
                // closes it.
                when (pair.second) {
                    true -> runner.toPayMethods()
                    else -> runner.closePayMethods()
                }
            }
            MakeOrderRouteTable.FreeCheck -> runner.toFreeCheck()
            MakeOrderRouteTable.LimitPayMethod -> runner.toLimitPayMethodPage()
            MakeOrderRouteTable.PasswordNotSet -> runner.toPasswordNotSet()
            MakeOrderRouteTable.TakeMeal -> runner.toTakeMeal()
            MakeOrderRouteTable.VerifyPassword -> runner.toVerifyPassword()
            MakeOrderRouteTable.CancelOrderFail -> runner.toCancelOrderFail()
        }
    }
}
