/*
 * Opens the payment page for a chosen pay method through the runner when run as a suspend block;
 * the scope argument is ignored.
 */
package com.raldenex.pos.module.order.makeOrder.route

import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope

internal class MakeOrderRouteRunnerInitObserversClosure3x2(
    private val method: PayMethodModelEnum,
    private val runner: MakeOrderRouteRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only six methods are routed here; any other enum value falls to the empty else branch,
        // so no page opens.
        when (method) {
            PayMethodModelEnum.Scan -> runner.toPayScan()
            PayMethodModelEnum.Cash -> runner.toPayCash()
            PayMethodModelEnum.MiniProgram -> runner.toPayMiniProgram()
            PayMethodModelEnum.Balance -> runner.toPayBalance()
            PayMethodModelEnum.GiftCard -> runner.toPayGiftCard()
            PayMethodModelEnum.Custom -> runner.toPayCustom()
            else -> {}
        }
    }
}
