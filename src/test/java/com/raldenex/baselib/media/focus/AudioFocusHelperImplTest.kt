/*
 * Drives AudioFocusHelperImpl against Robolectric's AudioManager and Bluetooth adapter. A switch
 * to Bluetooth has effect only once the adapter reports a bonded device; it then turns SCO on and
 * the speakerphone off. Switching back to the speaker reverses both and leaves the mode at
 * MODE_IN_COMMUNICATION.
 */
package com.raldenex.baselib.media.focus

import android.bluetooth.BluetoothAdapter
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where announcements sound: the built-in speaker, or a bonded Bluetooth box. */
@RunWith(RobolectricTestRunner::class)
class AudioFocusHelperImplTest {

    @Test
    fun switchesBetweenSpeakerAndABondedBluetoothBox() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(AudioManager::class.java)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val helper = AudioFocusHelperImpl(app)

        helper.switchToBluetooth()
        // With nothing bonded, the helper reports no device and SCO stays off even after the
        // switch request.
        assertFalse("nothing bonded: no switch", helper.isBluetoothDeviceAvailable() || audio.isBluetoothScoOn)

        // The shadow adapter is given one bonded device, and isBluetoothDeviceAvailable turns true
        // on the next line.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        assertTrue(helper.isBluetoothDeviceAvailable())
        helper.switchToBluetooth()
        assertTrue(audio.isBluetoothScoOn)
        assertFalse(audio.isSpeakerphoneOn)

        helper.switchToSpeaker()
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertFalse(audio.isBluetoothScoOn)
        assertTrue(audio.isSpeakerphoneOn)
    }
}
