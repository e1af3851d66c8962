/*
 * Replaces each incoming Int with the entry at that index in the model's beepDurationList and
 * emits it downstream; an index outside that list is not allowed.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepDurationEnum

import kotlinx.coroutines.flow.FlowCollector

class PrinterBeepDurationFlowCollector(
    private val collector: FlowCollector<PrinterBeepDurationEnum>,
    private val model: PrinterEditViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(model.beepDurationList[value])
    }
}
