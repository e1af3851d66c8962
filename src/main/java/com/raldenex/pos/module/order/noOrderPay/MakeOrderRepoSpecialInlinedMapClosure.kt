package com.raldenex.pos.module.order.noOrderPay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true for every non-empty value of the source flow, false otherwise.
 */
class MakeOrderRepoSpecialInlinedMapClosure(private val source: Flow<String?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // Null and "" both map to false; every source value emits once, repeats included.
            val isPaying = !it.isNullOrEmpty()
            collector.emit(isPaying)
        }
    }
}
