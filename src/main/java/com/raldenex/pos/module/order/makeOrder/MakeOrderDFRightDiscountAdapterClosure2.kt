/*
 * Stateless factory function that produces MakeOrderDiscountRightAdapter instances.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderDiscountRightAdapter

internal object MakeOrderDFRightDiscountAdapterClosure2 : () -> MakeOrderDiscountRightAdapter {
    /**
     * A new instance is returned per call, since the object keeps no state.
     */
    override fun invoke(): MakeOrderDiscountRightAdapter =
        MakeOrderDiscountRightAdapter()
}
