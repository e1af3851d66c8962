/*
 * Backs the printer search screen. It picks the USB or Bluetooth printer repository once, at
 * construction, from the app's connection type, and exposes that repository's printer list through
 * derived flows that composables read. Error and refreshing state live in SearchPrinterController
 * and are shared with anything else using that controller.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import kotlinx.coroutines.launch

class SearchPrinterViewModel : ViewModel() {

    val connectType = appViewModel.menu.connectEnum;
    val isPrinting = appViewModel.isPrinting
    val bindDeviceId = appViewModel.device.assignedDeviceId;
    val appError = SearchPrinterController.stateFlowError
    val refreshing = SearchPrinterController.refreshing
    val showToastError = SearchPrinterController.showToastError
    val printerListRepo = PrinterRepository
    /**
     * This is chosen once when the view model is built, and any type other than Usb falls to
     * Bluetooth.
     */
    val printerDeviceRepo =
        if (connectType == PrinterConnectEnum.Usb) appViewModel.usbPrinters else appViewModel.bluetoothPrinters
    val printerMenuList = SearchPrinterViewModelSpecialInlinedMapClosure(printerDeviceRepo.printerList, this)
    val printerOptionList = SearchPrinterViewModelSpecialInlinedMapClosure2(printerDeviceRepo.printerList, this)
    val hasDevices = SearchPrinterViewModelSpecialInlinedMapClosure3(printerDeviceRepo.printerList)
    val usbDeviceRepo = appViewModel.usbPrinters
    val bluetoothDeviceRepo = appViewModel.bluetoothPrinters
    /**
     * The controller gets a beforeScan step that calls refresh with 1500 ms.
     */
    fun refreshDevice(showLoading: Boolean = true) =
        SearchPrinterController.refreshDevice(printerRepo = printerDeviceRepo,
            showLoading = showLoading, beforeScan = suspend {
                refresh(1500)
            })

    fun refresh(delayMills: Long) {
        // The launched coroutine is cancelled when the view model is cleared.
        viewModelScope.launch(block = SearchPrinterViewModelRefreshClosure(delayMills, this));
    }

    fun clearDevices() = printerDeviceRepo.clearDevices()

    fun toggleRefreshing(refreshing: Boolean) {
        // This writes the controller-wide flag, so the refreshing value exposed above changes too.
        SearchPrinterController.refreshing.value = refreshing
    }

    @Composable
    fun printerMenuState() = printerMenuList.collectAsState(initial = emptyList()).value;

    @Composable
    fun printerOptionState() = printerOptionList.collectAsState(initial = emptyList()).value;

    @Composable
    fun hasFilteredDevices() = hasDevices.collectAsState(initial = false).value
}
