/*
 * For each emitted device, reports whether the repository considers it connected under the view
 * model's connection type.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialFlow8Collector(
    internal val downstream: FlowCollector<Boolean>,
    internal val parent: PrinterEditViewModelSpecialFlow8,
) : FlowCollector<PrinterDeviceInfo> {

    /**
     * connectEnum is read at each emission, and results are emitted one by one in source order.
     */
    override suspend fun emit(value: PrinterDeviceInfo) {
        // 查询打印机设备的连接状态
        val result =
            parent.viewModel.printerListRepo.isPrinterDeviceConnected(parent.viewModel.connectEnum, value)
        downstream.emit(result)
    }

}
