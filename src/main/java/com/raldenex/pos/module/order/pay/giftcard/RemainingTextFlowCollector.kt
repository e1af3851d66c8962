/*
 * Turns each amount into display text for the gap between the model's unPaidAmount and that
 * amount.
 */
package com.raldenex.pos.module.order.pay.giftcard

import com.raldenex.baselib.utils.keep2
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class RemainingTextFlowCollector(private val collector:FlowCollector<String>,private val remainingTextFlow: PayGiftCardViewModelSpecialInlinedMapClosure4):FlowCollector<BigDecimal> {
    override suspend fun emit(value: BigDecimal) {
        // abs makes the gap positive on both sides: with unPaidAmount 100, both 70 and 130 give
        // 30.
        val remaining = remainingTextFlow.model.unPaidAmount.subtract(value).abs()
        collector.emit("${remaining.keep2()} 元")
    }
}
