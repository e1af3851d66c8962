/*
 * Wraps an amount flow as a Flow<String> of remaining-amount text, formatting each value through
 * RemainingTextFlowCollector.
 */
package com.raldenex.pos.module.order.pay.giftcard

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayGiftCardViewModelSpecialInlinedMapClosure4(private val source:Flow<BigDecimal>,val model:PayGiftCardViewModel):Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts a new collection of source, and this closure hands the model to the
        // collector.
        source.collect(RemainingTextFlowCollector(collector,this))
    }

}
