/*
 * Converts each incoming Int index into the entry at that index in the model's directionList and
 * hands it downstream; the index must fall within that list.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterDirectionEnum

import kotlinx.coroutines.flow.FlowCollector

class PrinterDirectionFlowCollector(
    private val collector: FlowCollector<PrinterDirectionEnum>,
    private val model: PrinterEditViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(model.directionList[value])
    }
}
