package com.raldenex.pos.module.orderCenter

import com.raldenex.pos.module.orderCenter.model.OrderSearchParam

import kotlinx.coroutines.flow.FlowCollector

/** Maps a search-mode index to the matching search parameters of the view model. */
class SearchParamFlowCollector(
    private val collector: FlowCollector<OrderSearchParam>,
    private val owner: OrderCenterViewModelSpecialInlinedMapClosure,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The index must lie within searchParams; an out-of-range value throws and ends the
        // collection.
        val param = owner.viewModel.searchParams[value]
        collector.emit(param)
    }
}
