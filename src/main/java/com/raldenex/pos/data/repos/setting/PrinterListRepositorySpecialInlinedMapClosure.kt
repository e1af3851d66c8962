package com.raldenex.pos.data.repos.setting

import com.raldenex.pos.data.model.PrinterSettingModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted printer list to the printers' unique codes. */
class PrinterListRepositorySpecialInlinedMapClosure(
    private val source: Flow<List<PrinterSettingModel>>
) : Flow<List<String>> {

    /**
     * Nothing runs until collected; each collection re-collects the source and maps every list it
     * emits.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(PrinterUniqueCodesCollector(collector))
    }
}
