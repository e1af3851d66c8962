package com.raldenex.pos.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * What the device does and Robolectric does not: a Bluetooth printer's insecure RFCOMM socket (the serial port
 * profile BluetoothPrinter opens). It is Robolectric's own socket, as its createRfcommSocketToServiceRecord gives it:
 * its output stream keeps the bytes sent (ShadowBluetoothSocket.outputStreamSink), its connect may be made to fail.
 */
@Implements(BluetoothDevice::class)
class ShadowRfcommDevice : ShadowBluetoothDevice() {
    @Implementation
    protected fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket = createRfcommSocketToServiceRecord(uuid)
}
