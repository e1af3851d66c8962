/*
 * Wraps a discovered BluetoothDevice with its signal strength so lists can be sorted by RSSI.
 * Equality uses only the wrapped device and ignores rssi, so the same device found again matches
 * its existing entry.
 */
package com.raldenex.pos.bluetooth

import android.bluetooth.BluetoothDevice
import java.io.Serializable
import java.util.Objects

class BluetoothDeviceWrapperBean(
    @JvmField var originalDevice: BluetoothDevice
) : Serializable {

    var rssi: Short = 0

    override fun toString(): String {
        return "BluetoothDeviceWrapperBean{" +
                "originalDevice=" + originalDevice +
                ", rssi=" + rssi +
                "}"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as BluetoothDeviceWrapperBean
        return originalDevice == that.originalDevice
    }

    /**
     * Hashes the address alone and leaves rssi out, in line with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(originalDevice.address)
    }
}
