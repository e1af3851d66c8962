/*
 * Suspend block that shows the captured error message through the dialog's payment-error handler
 * when it runs in a coroutine.
 */
package com.raldenex.pos.module.order.noOrderPay

import kotlinx.coroutines.CoroutineScope

class NoOrderPayDFInitObserversClosure1x6x1(
    private val df: NoOrderPayDF,
    private val errorMsg: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        df.toPayError(errorMsg)
    }
}
