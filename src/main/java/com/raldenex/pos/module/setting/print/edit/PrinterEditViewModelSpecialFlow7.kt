/*
 * Maps a flow of printer brands to a Boolean flow, one value per brand, through
 * PrinterEditViewModelSpecialFlow7Collector.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBrandEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialFlow7(
    internal val sourceFlow: Flow<PrinterBrandEnum>,
    internal val viewModel: PrinterEditViewModel,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The collector gets this instance as parent and reads connectEnum and isEditMode from its
        // viewModel.
        sourceFlow.collect(PrinterEditViewModelSpecialFlow7Collector(collector, this))
    }

}
