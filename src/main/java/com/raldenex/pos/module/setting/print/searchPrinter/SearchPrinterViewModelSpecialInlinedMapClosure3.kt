/*
 * Maps each emitted device list to whether it is non-empty, so an empty scan result gives false
 * for isUsbEmptyRefreshEnabled.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchPrinterViewModelSpecialInlinedMapClosure3(
    private val flow: Flow<List<PrinterPhysicalDevice>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { value ->
            collector.emit(!value.isEmpty())
        }
    }
}
