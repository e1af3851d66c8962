/*
 * Plain event holder carrying one BluetoothDevice reference and no other state.
 */
package com.raldenex.pos.bluetooth.broadcast

import android.bluetooth.BluetoothDevice

class BtDeviceNameChangeEvent(val device: BluetoothDevice)
