@file:JvmName("PrintMessageKt")

package com.raldenex.pos.print.model

import com.google.gson.Gson
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo

// get Print data from PrintMessage
fun PrintMessage.getPrintMessageContent() : PrintMessageContent? {
    // Gson returns null for empty content. Malformed JSON throws here rather than returning null.
    return Gson().fromJson(this.content, PrintMessageContent::class.java)?.also {
        // always use the recordId in the PrintMessage
        it.recordId = this.recordId
    }
}

fun PrintMessageContent.getDeviceInfo() : PrinterDeviceInfo? {
    return try {
        // Missing or malformed device JSON yields null instead of throwing.
        Gson().fromJson(this.deviceInfo, PrinterDeviceInfo::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// return the unique code for a printer, different printer use different field.
// usb use productId, vendorId and serial number as id,
// Port use ip as id,
// Bluetooth use the device identifier as id.
fun PrintMessageContent.getUniqueCode(deviceInfo: PrinterDeviceInfo? = null) : String {
    val deviceInfoTemp = deviceInfo ?: this.getDeviceInfo()
    // Unknown connection types give "". For USB, any missing field becomes the text "null", e.g.
    // "null" + vendor + serial.
    return when (PrinterConnectEnum.findByCode(connectType)) {
        PrinterConnectEnum.Usb -> deviceInfoTemp?.deviceDescriptor?.idProduct.toString() + deviceInfoTemp?.deviceDescriptor?.idVendor.toString() + deviceInfoTemp?.serialNumber.toString()
        PrinterConnectEnum.Port -> this.ip
        PrinterConnectEnum.Bluetooth -> deviceInfoTemp?.identifier.toString()
        PrinterConnectEnum.Sunmi -> PrintConstant.SUNMI_ADDRESS
        else -> ""
    }
}
