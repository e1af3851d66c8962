/*
 * Builds an identity string for a printer record. deviceInfo is parsed as JSON with Gson, then
 * connectType decides which fields make up the key.
 */
@file:JvmName("PrinterListRespKt")

package com.raldenex.pos.data.response

import com.google.gson.Gson
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo

fun PrinterListResp.PrinterItemResp.getUniqueCode(): String {
    // Unparsable deviceInfo is logged and treated as null instead of being thrown.
    val info = try {
        Gson().fromJson(deviceInfo, PrinterDeviceInfo::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Any connect type not matched below yields an empty string. For Usb, missing parts appear as
    // the text null inside the key.
    return when (PrinterConnectEnum.findByCode(connectType)) {
        // serialNumber，可能无，为null
        PrinterConnectEnum.Usb -> "${info?.deviceDescriptor?.idProduct}${info?.deviceDescriptor?.idVendor}${info?.serialNumber}"
        PrinterConnectEnum.Port -> ip ?: ""
        PrinterConnectEnum.Bluetooth -> {
            // A null info or identifier gives the text null, not an empty string.
            info?.identifier.toString()
        }
        // Every Sunmi record gets this same fixed string.
        PrinterConnectEnum.Sunmi -> "00:11:22:33:44:55"
        else -> ""
    }
}
