/*
 * Exposes an Int flow as a flow of strings: each collect wraps the downstream collector in a new
 * PrinterSizeFlowCollector and then collects the upstream through it.
 */
package com.raldenex.pos.module.setting.print.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<Int>,
    private val model: PrinterEditViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val collector = PrinterSizeFlowCollector(collector, model)
        upstream.collect(collector)
    }
}
