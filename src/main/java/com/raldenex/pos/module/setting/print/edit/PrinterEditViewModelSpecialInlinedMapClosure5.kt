/*
 * Presents an Int flow as a flow of beep durations: each collect call creates a new
 * PrinterBeepDurationFlowCollector around the downstream collector, so values arrive in upstream
 * order and without buffering.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepDurationEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialInlinedMapClosure5(
    private val upstream: Flow<Int>,
    private val model: PrinterEditViewModel
) : Flow<PrinterBeepDurationEnum> {
    override suspend fun collect(collector: FlowCollector<PrinterBeepDurationEnum>) {
        val collector = PrinterBeepDurationFlowCollector(collector, model)
        upstream.collect(collector)
    }
}
