/*
 * Wraps an upstream flow of single, possibly null, devices and hands each value to
 * ReceiptPrinterCollector, which forwards either the device or null.
 */
package com.raldenex.pos.module.setting.print.autoScan

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoScanPrinterViewModelSpecialInlinedMapClosure4(
    private val upstream: Flow<PrinterPhysicalDevice?>,
    val viewModel: AutoScanPrinterViewModel,
) : Flow<PrinterPhysicalDevice?> {
    /**
     * Passing this wrapper lets the collector read printerCreateRepo and printerListRepo through
     * viewModel on every emission.
     */
    override suspend fun collect(collector: FlowCollector<PrinterPhysicalDevice?>) = upstream.collect(ReceiptPrinterCollector(collector,this))
}
