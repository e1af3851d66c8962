/*
 * A no-op submit callback; invoking it has no effect.
 */
package com.raldenex.pos.module.order.orderDetail.spu

internal object SpuDFOnSubmitListenerClosure : () -> Unit {
    override fun invoke() {}
}
