/*
 * Maps connection and printer kinds to display titles and icons, builds text identifiers for USB
 * printers, turns a detected physical device into a PrinterDeviceInfo and parses paper size
 * labels. The functions keep no state. getDeviceType fills the vendor id, product id and serial
 * number that the PrinterDeviceInfo overload of getUsbDeviceId formats.
 */
package com.raldenex.pos.module.setting.print

import android.hardware.usb.UsbDevice
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import logcat.LogPriority
import logcat.logcat

object PrinterSettingUtil {

    /**
     * Paper size labels end with this suffix; getPaperSize strips it before parsing.
     */
    const val PAPER_SIZE_SUFFIX = " mm"

    /**
     * The title is the connection label followed by the machine label, and every type other than
     * Receipt gets the label-machine wording.
     */
    fun getSettingTitle(connectEnum: PrinterConnectEnum, typeEnum: PrinterTypeEnum): String {
        val typeStr = when (connectEnum) {
            PrinterConnectEnum.Cloud -> "云"
            PrinterConnectEnum.Port -> "网口"
            PrinterConnectEnum.Usb -> "USB"
            PrinterConnectEnum.Bluetooth -> "蓝牙"
            PrinterConnectEnum.Sunmi -> "内置"
        }
        val machineStr = if (typeEnum == PrinterTypeEnum.Receipt) {
            "打印机"
        } else {
            "标签机"
        }

        return "$typeStr$machineStr"
    }

    fun getImageRes(item: PrinterConnectEnum) = when (item) {
        PrinterConnectEnum.Cloud -> R.drawable.ic_printer_cloud
        PrinterConnectEnum.Port -> R.drawable.ic_printer_port
        PrinterConnectEnum.Usb -> R.drawable.ic_printer_usb
        PrinterConnectEnum.Bluetooth -> R.drawable.ic_printer_bluetooth
        PrinterConnectEnum.Sunmi -> R.drawable.ic_printer_sunmi
    }


    /**
     * Formats VID_xxxx&PID_yyyy, plus #serial# when a serial exists, with ids in hex left-padded
     * to four digits. For example, vendor 1155 and product 22336 give VID_0483&PID_5740, and a
     * missing descriptor gives VID_0000.
     */
    fun getUsbDeviceId(deviceType: PrinterDeviceInfo): String {
        val sn = if (deviceType.serialNumber != null) "#${deviceType.serialNumber}#" else ""
        val vid = ("VID_" + padStart(
            deviceType.deviceDescriptor?.idVendor?.toString(16) ?: "", 4, '0'
        ))
        val pid = ("PID_" + padStart(
            deviceType.deviceDescriptor?.idProduct?.toString(16) ?: "", 4, '0'
        ))
        return "$vid&$pid$sn";
    }

    fun padStart(input: String, targetLength: Int, padChar: Char = ' '): String {
        return input.padStart(targetLength, padChar)
    }

    /**
     * Builds the same format as the overload above, so a stored device and a connected one yield
     * equal strings when vendor, product and serial agree.
     */
    fun getUsbDeviceId(usbDevice: UsbDevice): String {
        var sn = ""
        // Reading the serial number may fail; the id is still built from vendor and product ids
        try {
            if (usbDevice.serialNumber != null) sn = "#${usbDevice.serialNumber}#"
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "getUsbDeviceId: ${e.message}" }
        }
        return ("VID_" + padStart(usbDevice.vendorId.toString(16), 4, '0') + "&" +
                "PID_" + padStart(usbDevice.productId.toString(16), 4, '0') + sn)
    }

    /**
     * Each connection kind keeps a different identifying field: Cloud an empty identifier, Port
     * the IP, Bluetooth the address and Sunmi the serial. For USB, the product id falls back to 0
     * without a UsbDevice while the vendor id stays null.
     */
    fun getDeviceType(printerDevice: PrinterPhysicalDevice): PrinterDeviceInfo {


        return when (printerDevice.connectType) {
            PrinterConnectEnum.Cloud -> PrinterDeviceInfo(printerDevice.name, identifier = "")
            PrinterConnectEnum.Port -> PrinterDeviceInfo(printerDevice.name, identifier = printerDevice.ip)

            PrinterConnectEnum.Usb -> {
                PrinterDeviceInfo(
                    printerDevice.name,
                    serialNumber = printerDevice.usbDevice?.serialNumber,
                    identifier = null,
                    deviceDescriptor = PrinterDeviceInfo.DeviceDescriptor(
                        printerDevice.usbDevice?.productId ?: 0,
                        printerDevice.usbDevice?.vendorId
                    )
                )
            }

            PrinterConnectEnum.Bluetooth -> {
                PrinterDeviceInfo(
                    printerDevice.name,
                    identifier = printerDevice.bluetoothDevice?.address
                )
            }

            PrinterConnectEnum.Sunmi -> {
                PrinterDeviceInfo(
                    printerDevice.name,
                    serialNumber = printerDevice.sunmiPrinterSerialNo
                )
            }
        }
    }

    /**
     * Receipt labels hold one number, so "80 mm" gives 80 to 0. Other types expect width*height,
     * so "40*30 mm" gives 40 to 30. Non-numeric text or a missing asterisk throws.
     */
    fun getPaperSize(paperSize: String, type: PrinterTypeEnum): Pair<Int, Int> {
        val paperSizeTemp = paperSize.removeSuffix(PAPER_SIZE_SUFFIX)

        return if (type == PrinterTypeEnum.Receipt) {
            paperSizeTemp.toInt() to 0
        } else {
            val paperSizeSplit = paperSizeTemp.split("*")
            paperSizeSplit[0].toInt() to paperSizeSplit[1].toInt()
        }
    }
}
