/*
 * Turns each beep count into a Boolean that is true only when the model's connectEnum, read at
 * that moment, is not Cloud and the count is not NoBeep, so Cloud yields false for every count.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepCountEnum
import com.raldenex.pos.data.model.PrinterConnectEnum

import kotlinx.coroutines.flow.FlowCollector

class PrinterBeepEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: PrinterEditViewModel
) : FlowCollector<PrinterBeepCountEnum> {
    override suspend fun emit(value: PrinterBeepCountEnum) {
        collector.emit(
            model.connectEnum != PrinterConnectEnum.Cloud &&
                    value != PrinterBeepCountEnum.NoBeep
        )
    }
}
