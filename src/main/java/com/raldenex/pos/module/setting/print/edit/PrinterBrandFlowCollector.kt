/*
 * Converts each incoming Int index into the entry at that index in the model's brandEnums and
 * emits it downstream; the index must fall within that list.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBrandEnum

import kotlinx.coroutines.flow.FlowCollector

class PrinterBrandFlowCollector(
    private val collector: FlowCollector<PrinterBrandEnum>,
    private val model: PrinterEditViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(model.brandEnums[value])
    }
}
