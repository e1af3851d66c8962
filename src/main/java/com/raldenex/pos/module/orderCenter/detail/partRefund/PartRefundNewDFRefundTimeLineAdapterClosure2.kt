/*
 * Returns a newly constructed RefundTimeLineAdapter each time it is invoked.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

internal object PartRefundNewDFRefundTimeLineAdapterClosure2 : () -> RefundTimeLineAdapter {
    override fun invoke() = RefundTimeLineAdapter()
}
