/*
 * Flow that maps each Int from the source flow to an entry of the view model's searchParams. On
 * each collection it wraps the downstream collector in a new SearchParamFlowCollector.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.pos.module.orderCenter.model.OrderSearchParam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderCenterViewModelSpecialInlinedMapClosure(
    private val flow: Flow<Int>,
    val viewModel: OrderCenterViewModel,
) : Flow<OrderSearchParam> {
    override suspend fun collect(collector: FlowCollector<OrderSearchParam>) {
        // Passing this gives the collector access to viewModel, where it looks up the parameter.
        flow.collect(
            SearchParamFlowCollector(
                collector,
                this
            )
        )
    }
}
