/*
 * Adapts the repository's list of scanned Bluetooth devices into printer entries and emits a new
 * list each time the source emits.
 */
package com.raldenex.pos.data.repos.print

import com.raldenex.pos.bluetooth.BluetoothDeviceWrapperBean
import com.raldenex.pos.bluetooth.BluetoothUtil
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BluetoothPrinterFlow(
    private val flow: Flow<List<BluetoothDeviceWrapperBean>>,
    private val repo: BluetoothDeviceRepo,
) : Flow<List<PrinterPhysicalDevice>> {
    override suspend fun collect(collector: FlowCollector<List<PrinterPhysicalDevice>>) {
        flow.collect { list ->
            // Drop duplicates while keeping scan order, then keep only printers
            val notDuplicateList = list.toMutableSet()
            // Only devices that BluetoothUtil.isPrinterDevice accepts pass, so five scanned
            // devices that include two printers emit a list of two.
            val filterPrinterList = notDuplicateList.filter { BluetoothUtil.isPrinterDevice(it.originalDevice)  }
            val finalList = filterPrinterList.map {
                repo.btToDeviceInfo(it)
            }
            collector.emit(finalList)
        }
    }
}
