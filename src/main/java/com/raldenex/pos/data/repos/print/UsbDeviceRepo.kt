/*
 * Lists USB devices through UsbDeviceHelper, keeps those it classifies as printers, and publishes
 * them as PrinterPhysicalDevice values in a StateFlow. isSearching is true while a scan runs.
 * startScan clears the list before querying, so collectors briefly see an empty list during each
 * scan, and they keep seeing it if nothing is found.
 */
package com.raldenex.pos.data.repos.print

import android.hardware.usb.UsbDevice
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logcat.logcat

@Singleton
class UsbDeviceRepo @Inject constructor(){

    companion object {
        const val TAG = "UsbDeviceRepo"
    }

    private val _availableDevices = MutableStateFlow<List<PrinterPhysicalDevice>>(emptyList())
    val availableDevices = _availableDevices.asStateFlow()
    /**
     * This flow is public and mutable. startScan sets it true at the start and false after the
     * closing delay.
     */
    val isSearching = MutableStateFlow(false)

    suspend fun startScan() {
        logcat { "start scan" }
        isSearching.value = true
        // Clearing first means a scan that finds nothing does not leave the previous results in
        // place.
        this._availableDevices.value = arrayListOf()
        val result = UsbDeviceHelper.findUsbWithUsbManager()
        // A null result skips the filtering, so the list stays empty.
        if (result != null) {
            logcat { "findUsbWithUsbManager:${result.values}" }
            this._availableDevices.value = result.values.filter {
                UsbDeviceHelper.isUsbPrinter(it)
            }.map { usbToDeviceInfo(it) }
        }
        // After the list is published, isSearching stays true for a further 200 ms.
        delay(200)
        isSearching.value = false
        logcat { "isSearching:${isSearching.value}" }
        logcat { "_availableDevices:${_availableDevices.value}" }
    }

    private fun usbToDeviceInfo(usbDevice : UsbDevice) : PrinterPhysicalDevice{
        var serialNo = ""
        try {
            // The parts are joined with no separator. For example, productId 1234, vendorId 5678
            // and serial AB give "12345678AB". A null serialNumber appears as the text "null". If
            // reading a field throws, uniqueId stays empty.
            serialNo = "${usbDevice.productId}${usbDevice.vendorId}${usbDevice.serialNumber}"
        }catch (e : Exception){
            e.printStackTrace()
        }
        return PrinterPhysicalDevice(
            name = usbDevice.productName ?: "",
            connectType = PrinterConnectEnum.Usb,
            usbDevice = usbDevice,
            uniqueId = serialNo
        )
    }

}
