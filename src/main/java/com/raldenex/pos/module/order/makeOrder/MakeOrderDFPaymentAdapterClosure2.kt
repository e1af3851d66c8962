/*
 * Stateless factory function that produces payment adapters.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderPaymentAdapter

internal object MakeOrderDFPaymentAdapterClosure2 : () -> MakeOrderPaymentAdapter {
    /**
     * Each call builds a fresh adapter; none is cached or shared.
     */
    override fun invoke(): MakeOrderPaymentAdapter =
        MakeOrderPaymentAdapter()
}
