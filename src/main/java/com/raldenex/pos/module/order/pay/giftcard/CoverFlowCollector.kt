/*
 * Turns each amount from the source into true only when it is above zero and below the model's
 * unPaidAmount.
 */
package com.raldenex.pos.module.order.pay.giftcard

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class CoverFlowCollector(private val collector:FlowCollector<Boolean>,private val coverFlow: PayGiftCardViewModelSpecialInlinedMapClosure3):FlowCollector<BigDecimal> {
    override suspend fun emit(value: BigDecimal) {
        // Both bounds are strict, so with unPaidAmount 100 an input of 30 gives true, while 0 or
        // 100 gives false.
        collector.emit(value > BigDecimal.ZERO && coverFlow.model.unPaidAmount > value )
    }

}
