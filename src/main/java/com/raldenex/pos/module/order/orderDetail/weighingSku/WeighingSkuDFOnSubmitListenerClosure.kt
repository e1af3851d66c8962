/*
 * Submit callback object that takes no arguments; invoking it does nothing.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

internal object WeighingSkuDFOnSubmitListenerClosure : () -> Unit {
    override fun invoke() {
    }
}
