/*
 * Relays each source value downstream as the price that the closure's view model computes for it.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector

class WeighingSkuViewModelFlowMapCollector(
    private val downstream: FlowCollector<BigDecimal>,
    private val map: WeighingSkuViewModelSpecialInlinedMapClosure4,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-BigDecimal value makes this cast throw.
        downstream.emit(map.model.calWeightPrice(value as BigDecimal))
    }
}
