/*
 * Checks each incoming device against the view model's repositories and emits exactly one value
 * per input: either the device itself or null.
 */
package com.raldenex.pos.module.setting.print.autoScan

import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.FlowCollector

class ReceiptPrinterCollector(
    private val collector: FlowCollector<PrinterPhysicalDevice?>,
    private val flow: AutoScanPrinterViewModelSpecialInlinedMapClosure4,
) : FlowCollector<PrinterPhysicalDevice?> {
    override suspend fun emit(value: PrinterPhysicalDevice?) {
        // Pass the device on only for receipt printers that are not yet in the printer list
        val newValue =
            if (
                value == null ||
                flow.viewModel.printerCreateRepo.printerType != PrinterTypeEnum.Receipt ||
                flow.viewModel.printerListRepo.isDeviceInPrinterList(value)
            ) {
                null
            } else {
                value
            }
        collector.emit(newValue)
    }
}
