/*
 * A no-argument callback that, when invoked, starts a USB device scan in a coroutine.
 */
package com.raldenex.pos.module.setting.print.autoScan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AutoScanPrinterViewModelStartScanClosure1x1(
    private val viewModel: AutoScanPrinterViewModel,
) : () -> Unit {
    override fun invoke() {
        // Any exception from startScan goes to exceptionHandler, and the coroutine is cancelled
        // along with viewModelScope.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.usbDeviceRepo.startScan()
        }
    }
}
