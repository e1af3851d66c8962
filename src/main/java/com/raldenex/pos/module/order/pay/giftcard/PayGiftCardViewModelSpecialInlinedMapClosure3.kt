/*
 * Wraps an amount flow as a Flow<Boolean>, checking each value against the model through
 * CoverFlowCollector.
 */
package com.raldenex.pos.module.order.pay.giftcard

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayGiftCardViewModelSpecialInlinedMapClosure3(private val source:Flow<BigDecimal>,val model:PayGiftCardViewModel):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new collection of source; no result is shared between collectors.
        source.collect(CoverFlowCollector(collector, this))
    }

}
