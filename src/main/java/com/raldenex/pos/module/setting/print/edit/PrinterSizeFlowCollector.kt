/*
 * Emits the string at each incoming Int index of the model's sizeList; the index must be valid for
 * that list.
 */
package com.raldenex.pos.module.setting.print.edit

import kotlinx.coroutines.flow.FlowCollector

class PrinterSizeFlowCollector(
    private val collector: FlowCollector<String>,
    private val model: PrinterEditViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(model.sizeList[value])
    }
}
