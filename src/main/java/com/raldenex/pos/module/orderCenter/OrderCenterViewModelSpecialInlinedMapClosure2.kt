/*
 * Cold flow of date strings: each collection collects the Calendar flow through a new
 * DateStringFlowCollector that formats every emitted value.
 */
package com.raldenex.pos.module.orderCenter

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderCenterViewModelSpecialInlinedMapClosure2(
    private val flow: Flow<Calendar>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DateStringFlowCollector(collector, this))
    }
}
