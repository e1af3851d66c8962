/*
 * Routes audio through the system AudioManager and judges Bluetooth availability by the default
 * adapter's paired devices. Both switches do nothing if the audio service was not obtained at
 * construction.
 */
package com.raldenex.baselib.media.focus

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager

class AudioFocusHelperImpl(
    context: Context
) : AudioFocusHelper {
    private var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    override fun switchToSpeaker() {
        if (audioManager != null) {
            audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
            // Speaker route: SCO is stopped and flagged off before the speakerphone is turned on,
            // so the two routes are not left on together.
            audioManager!!.stopBluetoothSco()
            audioManager!!.isBluetoothScoOn = false
            audioManager!!.isSpeakerphoneOn = true
        }
    }

    override fun switchToBluetooth() {
        // Unlike switchToSpeaker, the audio mode is left unchanged here.
        if (isBluetoothDeviceAvailable() && audioManager != null) {
            audioManager!!.startBluetoothSco()
            audioManager!!.isBluetoothScoOn = true
            audioManager!!.isSpeakerphoneOn = false
        }
    }

    override fun isBluetoothDeviceAvailable(): Boolean {
        // Available means at least one paired device exists, whether or not it is connected.
        // Without a Bluetooth adapter the result is false.
        val bondedDevices = bluetoothAdapter?.bondedDevices
        return bondedDevices != null && bondedDevices.isNotEmpty()
    }
}
