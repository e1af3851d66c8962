/*
 * Wraps an upstream flow so that each collection feeds its values through SpecialMapCollector,
 * which turns them into formatted strings.
 */
package com.raldenex.pos.module.orderCenter.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<Any?>,
    val vm: OrderDetailViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(
        SpecialMapCollector(collector, this)
    )
}
