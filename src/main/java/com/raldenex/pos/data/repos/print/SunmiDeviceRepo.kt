/*
 * Detects a built-in Sunmi printer and publishes it as one nullable PrinterPhysicalDevice through
 * a StateFlow. The lookup runs once when the singleton is built and again on each startScan call.
 * A missing printer service, a blank serial number or any exception yields null.
 */
package com.raldenex.pos.data.repos.print

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.utils.DeviceInfoUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SunmiDeviceRepo @Inject constructor(){

    private val _availableDevice = MutableStateFlow<PrinterPhysicalDevice?>(null)
    val availableDevice = _availableDevice.asStateFlow()

    companion object {
        const val TAG = "SunmiDeviceRepo"
    }

    /**
     * Fills the flow at construction, so collectors get a result without calling startScan first.
     */
    init {
        startScan()
    }

    fun startScan() {
        _availableDevice.value = getSunmiDevice()
    }

    private fun getSunmiDevice(): PrinterPhysicalDevice? {
        try {
            // Null unless this is a Sunmi device and appViewModel already holds a printer service.
            if (!DeviceInfoUtil.isSunmiDevice() || appViewModel.sunmiPrinterService == null) {
                return null
            }
            val sn = appViewModel.sunmiPrinterService?.getPrinterSerialNo()
            // A null or empty serial number counts as no printer.
            if (sn.isNullOrEmpty()) {
                return null
            }
            // uniqueId is a fixed constant, so every Sunmi printer found gets the same uniqueId.
            // The real serial number is carried in sunmiPrinterSerialNo.
            return PrinterPhysicalDevice(
                name = "Sunmi",
                connectType = PrinterConnectEnum.Sunmi,
                sunmiPrinterSerialNo = sn,
                uniqueId = "00:11:22:33:44:55",
            )
        } catch (e: Exception) {
            // The exception is logged and control falls through to the null return below.
            UploadLogUtil.uploadThrowable("getSunmiDevice", e)
        }
        return null
    }
}
