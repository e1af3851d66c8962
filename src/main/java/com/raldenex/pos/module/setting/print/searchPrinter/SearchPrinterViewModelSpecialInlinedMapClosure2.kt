/*
 * Bluetooth filter for availableDevice. It keeps devices not yet in the printer list, plus any
 * device whose Bluetooth address equals bindDeviceId, even if that device is already in the list.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchPrinterViewModelSpecialInlinedMapClosure2(
    private val flow: Flow<List<PrinterPhysicalDevice>>,
    private val model: SearchPrinterViewModel,
) : Flow<List<PrinterPhysicalDevice>> {

    override suspend fun collect(collector: FlowCollector<List<PrinterPhysicalDevice>>) {
        flow.collect { value ->
            collector.emit(value.filter {
                !model.printerListRepo.isDeviceInPrinterList(it) || it.bluetoothDevice?.address == model.bindDeviceId
            })
        }
    }
}
