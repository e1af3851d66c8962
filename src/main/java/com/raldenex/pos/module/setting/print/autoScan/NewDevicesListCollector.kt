/*
 * Collector for the first device-list wrapper that filters each incoming list and forwards it,
 * reaching printerListRepo through the wrapper's viewModel.
 */
package com.raldenex.pos.module.setting.print.autoScan

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.FlowCollector

class NewDevicesListCollector(
    private val collector: FlowCollector<List<PrinterPhysicalDevice>>,
    private val flow: AutoScanPrinterViewModelSpecialInlinedMapClosure,
) : FlowCollector<List<PrinterPhysicalDevice>> {
    override suspend fun emit(value: List<PrinterPhysicalDevice>) {
        // Keep only devices that are not yet in the printer list
        val newValue = value.filter { !flow.viewModel.printerListRepo.isDeviceInPrinterList(it) }
        // The filtered list is emitted even when empty and keeps the input order; for example,
        // three devices with one already listed give a two-element list.
        collector.emit(newValue)
    }
}
