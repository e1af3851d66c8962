/*
 * Wraps a no-argument action so that invoking this object just runs it.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

internal class PartRefundNewDFInitObserversClosure6x1x1(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}
