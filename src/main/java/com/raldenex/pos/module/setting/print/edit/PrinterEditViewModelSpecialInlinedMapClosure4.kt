/*
 * Presents an Int flow as a flow of beep counts: every collect call builds a new
 * PrinterBeepCountFlowCollector around the downstream collector, so each collection runs the
 * upstream again.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepCountEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialInlinedMapClosure4(
    private val upstream: Flow<Int>,
    private val model: PrinterEditViewModel
) : Flow<PrinterBeepCountEnum> {
    override suspend fun collect(collector: FlowCollector<PrinterBeepCountEnum>) {
        val collector = PrinterBeepCountFlowCollector(collector, model)
        upstream.collect(collector)
    }
}
