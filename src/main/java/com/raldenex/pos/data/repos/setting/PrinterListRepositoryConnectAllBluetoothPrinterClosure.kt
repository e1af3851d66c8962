/*
 * Delegates to PrinterHelper.repo.connectAllBluetoothPrinter and ignores the coroutine scope it is
 * given.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.pos.print.printerManager.PrinterHelper

import kotlinx.coroutines.CoroutineScope

internal class PrinterListRepositoryConnectAllBluetoothPrinterClosure {
    suspend operator fun invoke(it: CoroutineScope) {
        PrinterHelper.repo.connectAllBluetoothPrinter()
    }
}
