/*
 * Suspend block that opens the take-meal page, passing on the confirm callback, which may be null.
 */
package com.raldenex.pos.module.order.makeOrder.route

import kotlinx.coroutines.CoroutineScope

internal class MakeOrderRouteRunnerInitObserversClosure5x1(
    private val runner: MakeOrderRouteRunner,
    private val onConfirm: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runner.toTakeMeal(onConfirm)
    }
}
