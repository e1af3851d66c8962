/*
 * Observable scan results and discovery state, plus calls to start and stop discovery.
 */
package com.raldenex.pos.bluetooth

import kotlinx.coroutines.flow.StateFlow

interface ScannedDeviceRepository {

    val scannedDevices: StateFlow<List<BluetoothDeviceWrapperBean>>

    val isDiscovering: StateFlow<Boolean>

    fun startDiscovery(): Boolean

    fun cancelDiscovery()
}
