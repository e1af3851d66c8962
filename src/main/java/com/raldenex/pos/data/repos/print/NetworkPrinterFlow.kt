/*
 * Maps each list of addresses from the source flow into printer entries through
 * NetworkDeviceRepo.toDeviceInfo. It emits one list per source emission and keeps the order and
 * any duplicates.
 */
package com.raldenex.pos.data.repos.print

import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkPrinterFlow(
    private val flow: Flow<List<String>>,
    private val repo: NetworkDeviceRepo,
) : Flow<List<PrinterPhysicalDevice>> {
    override suspend fun collect(collector: FlowCollector<List<PrinterPhysicalDevice>>) {
        flow.collect { list ->
            val finalList = list.map {
                repo.toDeviceInfo(it)
            }
            collector.emit(finalList)
        }
    }
}
