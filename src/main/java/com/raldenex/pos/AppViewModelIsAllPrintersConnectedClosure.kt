/*
 * Combine function for isAllPrintersConnected: true only when every printer in both lists is
 * online, so an empty list never makes the result false.
 */
package com.raldenex.pos

import com.raldenex.pos.data.model.PrinterSettingModel

/**
 * 所有的打印机都在线
 */
internal class AppViewModelIsAllPrintersConnectedClosure :
    suspend (List<PrinterSettingModel>, List<PrinterSettingModel>) -> Boolean {
    override suspend fun invoke(
        localPrinterList: List<PrinterSettingModel>,
        netPrinterList: List<PrinterSettingModel>
    ): Boolean {
        return localPrinterList.all { it.isOnline } && netPrinterList.all { it.isOnline }
    }
}
