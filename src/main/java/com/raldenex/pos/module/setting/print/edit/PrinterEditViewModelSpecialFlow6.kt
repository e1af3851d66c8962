/*
 * Adapts a flow of printer device info into a Boolean flow by collecting the source through
 * PrinterEditViewModelSpecialFlow6Collector.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialFlow6(
    internal val sourceFlow: Flow<PrinterDeviceInfo>,
    internal val viewModel: PrinterEditViewModel,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the source anew with a new collector that is bound to this
        // instance.
        sourceFlow.collect(PrinterEditViewModelSpecialFlow6Collector(collector, this))
    }

}
