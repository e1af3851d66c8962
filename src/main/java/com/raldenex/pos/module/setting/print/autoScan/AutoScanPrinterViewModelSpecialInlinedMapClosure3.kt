/*
 * Wraps an upstream flow of device lists so that each emitted list goes through
 * NewDevicesListCollectorThree, which filters it before emitting downstream.
 */
package com.raldenex.pos.module.setting.print.autoScan

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoScanPrinterViewModelSpecialInlinedMapClosure3(
    private val upstream: Flow<List<PrinterPhysicalDevice>>,
    val viewModel: AutoScanPrinterViewModel,
) : Flow<List<PrinterPhysicalDevice>> {
    /**
     * This call returns when upstream.collect returns and rethrows whatever it throws, so
     * completion and errors pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<List<PrinterPhysicalDevice>>) = upstream.collect(NewDevicesListCollectorThree(collector,this))
}
