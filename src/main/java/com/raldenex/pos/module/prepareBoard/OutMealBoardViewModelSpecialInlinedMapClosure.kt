/*
 * Wraps the upstream flow and emits one combined order list for each upstream response. Each
 * collect call collects the upstream again.
 */
package com.raldenex.pos.module.prepareBoard

import com.raldenex.pos.module.prepareBoard.data.OrderInfoModel
import com.raldenex.pos.module.prepareBoard.data.OutMealBoardResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Merges the orders waiting for pickup with the orders waiting to be served.
class OutMealBoardViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<OutMealBoardResponse?>
) : Flow<List<OrderInfoModel>> {
    override suspend fun collect(collector: FlowCollector<List<OrderInfoModel>>) {
        upstream.collect { value ->
            val waitFetch = value?.waitFetchOrder.orEmpty()
            val waitOut = value?.waitOutOrder.orEmpty()
            // Waiting-for-pickup orders come first, e.g. 2 of them and 3 waitOut orders give a
            // list of 5.
            collector.emit(waitFetch + waitOut)
        }
    }
}
