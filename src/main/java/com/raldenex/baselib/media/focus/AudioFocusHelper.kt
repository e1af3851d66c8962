/*
 * Switches audio output between the built-in speaker and Bluetooth, and reports Bluetooth
 * availability.
 */
package com.raldenex.baselib.media.focus

interface AudioFocusHelper {

    fun switchToSpeaker()

    fun switchToBluetooth()

    fun isBluetoothDeviceAvailable(): Boolean
}
