/*
 * Presents an Int flow as a flow of direction enums: every collect call builds a new
 * PrinterDirectionFlowCollector around the downstream collector, so each collection runs the
 * upstream again.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterDirectionEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialInlinedMapClosure3(
    private val upstream: Flow<Int>,
    private val model: PrinterEditViewModel
) : Flow<PrinterDirectionEnum> {
    override suspend fun collect(collector: FlowCollector<PrinterDirectionEnum>) {
        val collector = PrinterDirectionFlowCollector(collector, model)
        upstream.collect(collector)
    }
}
