/*
 * Turns system Bluetooth broadcasts into EventBus events for adapter state, discovery, and found
 * or changed devices, and tracks connection state per device name. init registers one receiver for
 * all eight actions; onDestroy must be called with a context it can unregister from. ACL connect
 * and disconnect update btDeviceStateMap instead of posting events, and the map is wiped when the
 * adapter turns off.
 */
package com.raldenex.pos.bluetooth.broadcast

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton
import logcat.logcat
import org.greenrobot.eventbus.EventBus

/**
 * 接收系统蓝牙广播，转成 EventBus 事件，并记录各设备（按名称）的连接状态
 */
@Singleton
class BtBroadcastManagerImpl @Inject constructor() : BtBroadcastManager {

    /**
     * Keyed by device name: true after an ACL connect, false after a disconnect; devices that
     * share a name share one entry.
     */
    override val btDeviceStateMap: HashMap<String, Boolean> = HashMap()

    private val receiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            // Null for adapter-level actions such as a state change, which carry no device extra.
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            logcat { "onReceive: ${intent.action} ${device?.name}" }
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing state extra yields BluetoothAdapter.ERROR, which is posted like
                    // any other state.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    if (state == BluetoothAdapter.STATE_OFF) {
                        // With the adapter off no link remains, so stale entries are dropped.
                        btDeviceStateMap.clear()
                    }
                    EventBus.getDefault().post(BtStateChangedEvent(state))
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> EventBus.getDefault().post(BtDiscoveryStartEvent())
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> EventBus.getDefault().post(BtDiscoveryFinishedEvent())
                BluetoothDevice.ACTION_FOUND -> if (device != null) {
                    // When the RSSI extra is absent, Short.MIN_VALUE is posted.
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                    EventBus.getDefault().post(BtDeviceFoundEvent(device, rssi))
                }
                BluetoothDevice.ACTION_CLASS_CHANGED -> if (device != null) {
                    EventBus.getDefault().post(BtDeviceClassChangeEvent(device))
                }
                BluetoothDevice.ACTION_NAME_CHANGED -> if (device != null) {
                    EventBus.getDefault().post(BtDeviceNameChangeEvent(device))
                }
                // Devices without a name are not tracked.
                BluetoothDevice.ACTION_ACL_CONNECTED -> device?.name?.let { btDeviceStateMap[it] = true }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> device?.name?.let { btDeviceStateMap[it] = false }
            }
        }
    }

    override fun init(context: Context) {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_CLASS_CHANGED)
            addAction(BluetoothDevice.ACTION_NAME_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // The export flag is given explicitly, since ContextCompat.registerReceiver requires one
        // of its two flags.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy(context: Context) {
        context.unregisterReceiver(receiver)
    }
}
