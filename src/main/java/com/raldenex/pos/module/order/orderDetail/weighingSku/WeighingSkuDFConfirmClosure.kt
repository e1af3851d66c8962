/*
 * Callback object that takes no arguments; invoking it has no effect.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

internal object WeighingSkuDFConfirmClosure : () -> Unit {
    override fun invoke() {
    }
}
