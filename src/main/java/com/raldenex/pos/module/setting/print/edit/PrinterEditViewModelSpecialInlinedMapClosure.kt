/*
 * Exposes an Int flow as a flow of brand enums: each collect wraps the downstream collector in a
 * fresh PrinterBrandFlowCollector, so nothing runs before collection and values keep upstream
 * order.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBrandEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<Int>,
    private val model: PrinterEditViewModel
) : Flow<PrinterBrandEnum> {
    override suspend fun collect(collector: FlowCollector<PrinterBrandEnum>) {
        val collector = PrinterBrandFlowCollector(collector, model)
        upstream.collect(collector)
    }
}
