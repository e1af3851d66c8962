/*
 * Plain event holder carrying one BluetoothDevice reference and nothing else.
 */
package com.raldenex.pos.bluetooth.broadcast

import android.bluetooth.BluetoothDevice

class BtDeviceClassChangeEvent(val device: BluetoothDevice)
