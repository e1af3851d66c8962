/*
 * Maps each applied amount to a flag that is true only when the amount is positive and still below
 * the current unpaid amount.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class GiftCardVMSpecialInlinedMapClosure4(
    private val upstream: Flow<BigDecimal>,
    private val  vm : GiftCardVM
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<BigDecimal> {
            override suspend fun emit(value: BigDecimal) {
                // With 60 unpaid, 30 gives true, while 0 or 60 give false. The unpaid amount is
                // read again for each upstream value.
                collector.emit(
                    value > BigDecimal.ZERO && vm.unPaidAmount.value > value
                )
            }
        })
    }
}
