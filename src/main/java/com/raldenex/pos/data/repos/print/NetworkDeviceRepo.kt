/*
 * Exposes printers that NetworkScanner finds as printer entries and tracks whether a scan is
 * running. The scanner's address list passes through NetworkPrinterFlow, which calls toDeviceInfo
 * for each address. isSearching is set to true when a scan starts, and set to false either by the
 * callback passed to the scanner or by stopScan.
 */
package com.raldenex.pos.data.repos.print

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.helper.NetworkScanner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Singleton
class NetworkDeviceRepo @Inject constructor(
    private val networkScanner: NetworkScanner,
) {
    companion object {
        const val TAG = "UsbDeviceRepo"
    }

    private val ioScope = CoroutineScopeFactory.createScope()

    private val printerDevices: StateFlow<List<String>> = networkScanner.printerDevices
    val availableDevices: Flow<List<PrinterPhysicalDevice>> = NetworkPrinterFlow(printerDevices, this)

    val isSearching = MutableStateFlow(true)

    fun startScan() {
        ioScope.launch {
            isSearching.value = true
            networkScanner.scanNetPrinter(context = BaseApplication.appContext) {
                isSearching.value = false
            }
        }
    }

    internal fun toDeviceInfo(ip: String): PrinterPhysicalDevice {
        return PrinterPhysicalDevice(
            name = "",
            connectType = PrinterConnectEnum.Port,
            ip = "$ip:9100",
            uniqueId = "$ip:9100"
        )
    }

    fun stopScan() {
        isSearching.value = false
        networkScanner.stopScan()
    }
}
