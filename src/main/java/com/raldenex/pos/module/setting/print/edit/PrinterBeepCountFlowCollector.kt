/*
 * Forwards, for each incoming Int index, the entry of the model's beepCountList at that index; the
 * index must be valid when it arrives.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepCountEnum

import kotlinx.coroutines.flow.FlowCollector

class PrinterBeepCountFlowCollector(
    private val collector: FlowCollector<PrinterBeepCountEnum>,
    private val model: PrinterEditViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(model.beepCountList[value])
    }
}
