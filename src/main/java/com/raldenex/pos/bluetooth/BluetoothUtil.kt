/*
 * Helpers that judge whether a device is a printer and map its platform transport type to
 * BluetoothTypeEnum.
 */
package com.raldenex.pos.bluetooth

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import com.alibaba.sdk.android.tbrest.utils.LogUtil

object BluetoothUtil {

    fun isPrinterDevice(device: BluetoothDevice): Boolean {
        return try {
            return with(device) {
                val name = this.name
                val bluetoothClass = this.bluetoothClass
                LogUtil.d("BluetoothClass:MajorClass:$name:${bluetoothClass?.majorDeviceClass}")
                LogUtil.d("BluetoothClass:MClass:$name:${bluetoothClass?.deviceClass}")
                // Any one of three tests is enough: the imaging major class, the printer device
                // class, or a name containing "printer" in any letter case. A null class or name
                // fails its own test instead of throwing.
                bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING ||
                        bluetoothClass?.deviceClass == 0x0680 /* IMAGING_PRINTER */ ||
                        this.name?.lowercase()?.contains("printer") == true
            }
        } catch (e: Exception) {
            // Any exception while reading the device is printed, and the device is treated as not
            // a printer.
            e.printStackTrace()
            false
        }
    }

    fun getBluetoothType(device: BluetoothDevice): BluetoothTypeEnum {
        // Unknown or unreported types fall back to Classic.
        return when (device.type) {
            BluetoothDevice.DEVICE_TYPE_CLASSIC -> BluetoothTypeEnum.Classic
            BluetoothDevice.DEVICE_TYPE_LE -> BluetoothTypeEnum.BLE
            BluetoothDevice.DEVICE_TYPE_DUAL -> BluetoothTypeEnum.Dual
            else -> BluetoothTypeEnum.Classic
        }
    }
}
