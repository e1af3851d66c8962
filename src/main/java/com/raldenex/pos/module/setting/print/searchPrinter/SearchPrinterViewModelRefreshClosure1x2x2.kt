/*
 * Coroutine body that starts a scan on the USB repository, whatever connection type was chosen.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import kotlinx.coroutines.CoroutineScope

internal class SearchPrinterViewModelRefreshClosure1x2x2(
  private val viewModel: SearchPrinterViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.usbDeviceRepo.startScan()
  }
}
