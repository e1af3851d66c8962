package com.raldenex.pos.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket

/**
 * Host part, what a device does and Robolectric does not: a Bluetooth printer's RFCOMM connection. Robolectric 4.18.1
 * gives a socket for createRfcommSocketToServiceRecord (one for all devices, its output kept in a pipe) but leaves
 * createInsecureRfcommSocketToServiceRecord, the one BluetoothPrinter opens, to the framework; this gives that socket.
 */
@Implements(BluetoothDevice::class)
class ShadowRfcommDevice : ShadowBluetoothDevice() {

    /**
     * Insecure and secure calls return the same socket, so what BluetoothPrinter writes ends up in
     * the one pipe Robolectric keeps.
     */
    @Implementation
    protected fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket = createRfcommSocketToServiceRecord(uuid)

    companion object {
        // Weak keys: an earlier test's socket and its bytes can be dropped once nothing else holds
        // that socket.
        private val received = java.util.WeakHashMap<BluetoothSocket, java.io.ByteArrayOutputStream>()

        /** What the printers were sent over the socket so far (Robolectric makes a new one for each test). */
        fun sent(): ByteArray {
            // Robolectric keeps the shared socket in a static field of its shadow; null there
            // means no socket was opened yet.
            val socket = ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }
                .get(null) as BluetoothSocket? ?: return ByteArray(0)
            val sink = Shadow.extract<ShadowBluetoothSocket>(socket).outputStreamSink
            val bytes = received.getOrPut(socket) { java.io.ByteArrayOutputStream() }
            // Bytes read from the pipe are gone from it, so they are added to this socket's total.
            // Each call returns everything sent since the socket was made.
            while (sink.available() > 0) bytes.write(sink.read())
            return bytes.toByteArray()
        }
    }
}
