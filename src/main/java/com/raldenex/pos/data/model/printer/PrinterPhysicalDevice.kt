/*
 * Parcelable description of a physical printer found over USB, Bluetooth or another connection
 * type. getDesc derives a short label from the device object that matches connectType, and the
 * companion builds a Cloud placeholder with an empty name and id.
 */
package com.raldenex.pos.data.model.printer

import android.bluetooth.BluetoothDevice
import android.hardware.usb.UsbDevice
import android.os.Parcelable
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import kotlinx.parcelize.Parcelize

/**
 * Printer data model
 */
@Parcelize
data class PrinterPhysicalDevice(
    val name: String,
    val connectType: PrinterConnectEnum,
    val usbDevice: UsbDevice? = null,
    val bluetoothDevice: BluetoothDevice? = null,
    val ip: String? =null,
    val sunmiPrinterSerialNo:String? = null,
    val uniqueId: String
) : Parcelable {

     /**
      * Returns an empty string for any type other than Usb or Bluetooth, and throws if the
      * matching device field is null.
      */
     fun getDesc(): String {
        var desc = ""

        when(connectType){
            PrinterConnectEnum.Usb->{
                desc =  PrinterSettingUtil.getUsbDeviceId(usbDevice!!)
            }
            PrinterConnectEnum.Bluetooth->{
                val address = bluetoothDevice!!.address
                if (address != null) {
                    desc = address
                }
            }
            else -> ""
        }
        return desc
    }

    companion object {
        fun createCloudDevice(): PrinterPhysicalDevice =
            PrinterPhysicalDevice(name = "", connectType = PrinterConnectEnum.Cloud, uniqueId = "")
    }
}
