/*
 * Turns each upstream weight into an amount by multiplying it by viewModel.unitPrice and
 * truncating to two decimals.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeighingSkuViewModelSpecialInlinedMapClosure3(
    private val source: Flow<BigDecimal>,
    val viewModel: WeighingSkuViewModel
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        source.collect(object : FlowCollector<BigDecimal> {
            override suspend fun emit(value: BigDecimal) {
                // unitPrice is read at every emission, so 12.99 times 0.755 is 9.80745, emitted as
                // 9.80.
                val totalAmount = (viewModel.unitPrice * value).setScale(2, RoundingMode.DOWN)
                collector.emit(totalAmount)
            }
        })
    }
}
