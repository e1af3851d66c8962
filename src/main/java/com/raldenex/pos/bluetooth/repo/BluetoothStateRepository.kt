/*
 * Holds a StateFlow that says whether the Bluetooth adapter is on. The flow is seeded from the
 * adapter when the object is built. After that it follows BtStateChangedEvent messages posted on
 * the default EventBus.
 */
package com.raldenex.pos.bluetooth.repo

import android.bluetooth.BluetoothAdapter

import com.raldenex.pos.bluetooth.broadcast.BtStateChangedEvent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import logcat.LogPriority
import logcat.logcat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
class BluetoothStateRepository @Inject constructor(bluetoothAdapter: BluetoothAdapter) {
    private val _isBlueToothEnabled = MutableStateFlow(false)
    val isBlueToothEnabled: StateFlow<Boolean> = _isBlueToothEnabled.asStateFlow()


    init {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Reading the adapter sets the starting value, so collectors see the current state before
        // any event arrives.
        _isBlueToothEnabled.value = bluetoothAdapter.isEnabled
    }


    /**
     * BACKGROUND mode runs this handler off the main thread, and MutableStateFlow accepts value
     * writes from any thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtStateChangedEvent(event: BtStateChangedEvent) {
        logcat(LogPriority.DEBUG) { "_isBlueToothEnabled:" + event.state }
        // Only STATE_OFF and STATE_ON change the flow. Transitional states such as
        // STATE_TURNING_ON keep the last value, so TURNING_ON then ON yields false and then true.
        if (event.state == BluetoothAdapter.STATE_OFF) {
            _isBlueToothEnabled.value = false
        } else if (event.state == BluetoothAdapter.STATE_ON) {
            _isBlueToothEnabled.value = true
        }
    }
}
