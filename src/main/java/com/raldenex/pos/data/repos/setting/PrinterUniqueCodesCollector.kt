/*
 * Wraps a downstream collector so each printer-settings list it receives is re-emitted as the
 * printers' unique codes, in the same order.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.pos.data.model.PrinterSettingModel

import kotlinx.coroutines.flow.FlowCollector

class PrinterUniqueCodesCollector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<List<PrinterSettingModel>> {

    override suspend fun emit(value: List<PrinterSettingModel>) {
        // An empty list is forwarded as an empty list, not skipped.
        downstream.emit(value.map { it.getUniqueCode() })
    }
}
