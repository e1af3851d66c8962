package com.raldenex.pos.module.order.orderDetail.weighingSku

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted weight of the source flow to its price.
class WeighingSkuViewModelSpecialInlinedMapClosure4(
    private val source: Flow<Any?>,
    val model: WeighingSkuViewModel,
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // The collector reads model back from this closure, so every weight is priced by this view
        // model.
        source.collect(WeighingSkuViewModelFlowMapCollector(collector, this))
    }
}
