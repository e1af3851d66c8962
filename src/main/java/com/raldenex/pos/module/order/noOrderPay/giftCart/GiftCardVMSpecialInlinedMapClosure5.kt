/*
 * Maps each applied amount to a text of its distance from the current unpaid amount, formatted by
 * keep2 and followed by the unit suffix.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import com.raldenex.baselib.utils.keep2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class GiftCardVMSpecialInlinedMapClosure5  (
    private val upstream: Flow<BigDecimal>,
    private val  vm : GiftCardVM
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<BigDecimal> {
            override suspend fun emit(value: BigDecimal) {
                // abs makes the gap positive either way. With 60 unpaid, both 45 and 75 give a gap
                // of 15 before keep2 formats it.
                collector.emit(
                    (vm.unPaidAmount.value - value)
                        .abs()
                        .keep2() + " 元"
                )
            }
        })
    }
}
