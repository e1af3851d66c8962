/*
 * Adapts an upstream flow into a flow of pay-method lists: collecting it collects the source
 * through a collector that holds this closure to reach the view model.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoOrderPayViewModelSpecialInlinedMapClosure(private val flow: Flow<*>, val viewModel: NoOrderPayViewModel) : Flow<List<PayMethodModelEnum>> {
    override suspend fun collect(collector: FlowCollector<List<PayMethodModelEnum>>) = flow.collect(NoOrderPayViewModelSpecialInlinedMapCollector(collector, this))
}
