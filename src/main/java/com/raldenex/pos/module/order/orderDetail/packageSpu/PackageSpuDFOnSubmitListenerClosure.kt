/*
 * A submit callback that does nothing when invoked.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

internal object PackageSpuDFOnSubmitListenerClosure : () -> Unit {
    override fun invoke() = Unit
}
