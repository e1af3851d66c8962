/*
 * Event holder pairing a BluetoothDevice with its signal strength, stored as a Short.
 */
package com.raldenex.pos.bluetooth.broadcast

import android.bluetooth.BluetoothDevice

class BtDeviceFoundEvent(val device: BluetoothDevice, val rssi: Short)
