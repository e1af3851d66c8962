/*
 * Suspend block that moves the dialog into the waiting, success or error state that matches a
 * payment result.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import kotlinx.coroutines.CoroutineScope

class NoOrderPayDFInitObserversClosure1x7x1(
    private val pre: PayResultEnum,
    private val df: NoOrderPayDF
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Error carries its own message, so it is matched by type and not by identity.
        when (pre) {
            PayResultEnum.Waiting -> df.toPayWaiting()
            PayResultEnum.Success -> df.toPaySuccess()
            is PayResultEnum.Error -> df.toPayError(pre.errorMsg)
        }
    }
}
