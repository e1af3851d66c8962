/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.raldenex.pos.module.order.orderDetail.spu

internal object SpuDFInitObserversClosure1x5x1 : () -> Unit {
    override fun invoke() {}
}
