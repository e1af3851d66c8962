/*
 * Body of refresh: waits delayMills, then branches on connectType. For USB it checks all USB
 * permissions through the app-wide view model on every call. Any other type opens Bluetooth and
 * scans.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import androidx.lifecycle.viewModelScope
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logcat.logcat

internal class SearchPrinterViewModelRefreshClosure(
    private val delayMills: Long,
    private val model: SearchPrinterViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMills);
        if (model.connectType == PrinterConnectEnum.Usb) {
            scope.logcat { "refresh" };//request permission every time
            appViewModel.checkAllUsbPermissions {
                scope.logcat { "after checkAllUsbPermissions" };
                // Runs from the permission callback. The follow-up block is launched in the
                // model's scope with its exception handler, so it is tied to the view model's
                // lifetime.
                model.viewModelScope.launch(model.exceptionHandler, block = SearchPrinterViewModelRefreshClosure1x2x2(model))
            }
        } else {
            model.bluetoothDeviceRepo.openBtThenScan()
        }
    }
}
