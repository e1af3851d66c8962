/*
 * Routes a stored payment result to the purchase dialog when run as a suspend block; the coroutine
 * scope it receives goes unused.
 */
package com.raldenex.pos.module.order.member.giftCard

import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum

import kotlinx.coroutines.CoroutineScope

// Hands the payment result to the matching handler of the dialog.
internal class GiftCardPurchaseDFInitObserversClosure8x1(
    private val pre: PayResultEnum,
    private val df: GiftCardPurchaseDF
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other result reaches the empty branch and leaves the dialog unchanged.
        when (pre) {
            PayResultEnum.Waiting -> df.toPayWaiting()
            PayResultEnum.Success -> df.toPaySuccess()
            is PayResultEnum.Error -> df.toPayError(pre.errorMsg)
            else -> {}
        }
    }
}
