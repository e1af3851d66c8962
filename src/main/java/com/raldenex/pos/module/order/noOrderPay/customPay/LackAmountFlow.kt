/*
 * Wraps the input flow so that each collection sends every source string through a new
 * LackAmountCollector, which reads unPaidAmount via model.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LackAmountFlow(
    private val source: Flow<String>,
    val model: CustomInputViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(LackAmountCollector(collector, this))
}
