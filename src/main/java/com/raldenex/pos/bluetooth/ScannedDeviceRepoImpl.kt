/*
 * Tracks the devices found during discovery and whether discovery is running, and publishes both
 * as StateFlows. Broadcast events arrive through EventBus on background threads. They update a
 * private list under a lock, and a copy of the list is then pushed to the flow. startDiscovery and
 * cancelDiscovery drive the adapter. The discovering flag follows the start and finish events,
 * except that cancelDiscovery sets it to false at once.
 */
package com.raldenex.pos.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log
import com.raldenex.pos.bluetooth.broadcast.BtDeviceClassChangeEvent
import com.raldenex.pos.bluetooth.broadcast.BtDeviceFoundEvent
import com.raldenex.pos.bluetooth.broadcast.BtDeviceNameChangeEvent
import com.raldenex.pos.bluetooth.broadcast.BtDiscoveryFinishedEvent
import com.raldenex.pos.bluetooth.broadcast.BtDiscoveryStartEvent
import com.raldenex.pos.bluetooth.broadcast.BtStateChangedEvent
import com.raldenex.pos.utils.clear
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
class ScannedDeviceRepoImpl @Inject constructor() : ScannedDeviceRepository {

    companion object {
        const val TAG = "BT_ScannedDevice"
    }

    @Inject
    lateinit var btAdapter: BluetoothAdapter

    /**
     * Working list guarded by its own monitor. scannedDevices is handed copies of it, so
     * collectors never hold this mutable list.
     */
    private val foundDevices = mutableListOf<BluetoothDeviceWrapperBean>()
    private val _scannedDevices = MutableStateFlow<List<BluetoothDeviceWrapperBean>>(emptyList())
    override val scannedDevices: StateFlow<List<BluetoothDeviceWrapperBean>> = _scannedDevices

    private val _isDiscovering = MutableStateFlow(false)
    override val isDiscovering: StateFlow<Boolean> = _isDiscovering

    /**
     * Subscribes at construction, and the check keeps the singleton from registering twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Returns false without starting when the adapter is off, after emptying the list, or when a
     * discovery is already running, leaving the list as it is. Otherwise it empties the list and
     * returns the adapter's own result.
     */
    override fun startDiscovery(): Boolean {
        Log.d(TAG, "startDiscovery")
        if (!btAdapter.isEnabled) {
            Log.e(TAG, "startDiscovery: fail, bluetoothAdapter is not enabled")
            clearDevices()
            return false
        }

        if (btAdapter.isDiscovering) {
            Log.e(TAG, "正在扫描中，不重新扫描。")
            return false
        }

        clearDevices()
        val startDiscovery = btAdapter.startDiscovery()
        Log.d(TAG, "startDiscovery: $startDiscovery")
        return startDiscovery
    }

    override fun cancelDiscovery() {
        Log.d(TAG, "cancelDiscovery")
        if (btAdapter.isDiscovering) {
            btAdapter.cancelDiscovery()
        }
        // Set here directly instead of waiting for the finished event.
        _isDiscovering.value = false

        _scannedDevices.clear()
        synchronized(foundDevices) { foundDevices.clear() }
    }

    private fun updateDeviceList() {
        synchronized(foundDevices) {
            // Sorts by rssi in descending order, strongest first. With -40 and -70 the comparator
            // gives -(-40 - -70) = -30, so -40 sorts ahead.
            foundDevices.sortWith { o1, o2 -> -(o1.rssi - o2.rssi) }
            _scannedDevices.value = ArrayList<BluetoothDeviceWrapperBean>(foundDevices)
        }
    }

    private fun clearDevices() {
        Log.d(TAG, "clearDevices")
        synchronized(foundDevices) { foundDevices.clear() }
        _scannedDevices.clear()
    }

    /**
     * Replaces a device's entry after a name or class change. The old entry is removed, and a
     * fresh one with rssi 0 is added at the end only if the name is still non-empty. The list is
     * then published without re-sorting.
     */
    private fun onDeviceChange(device: BluetoothDevice) {
        val b = BluetoothDeviceWrapperBean(device)
        synchronized(foundDevices) {
            if (foundDevices.contains(b)) {
                foundDevices.remove(b)
            }
            if (isValidDevice(device)) {
                foundDevices.add(b)
            }
            _scannedDevices.value = ArrayList<BluetoothDeviceWrapperBean>(foundDevices)
        }
    }

    private fun isValidDevice(device: BluetoothDevice): Boolean {
        return !device.name.isNullOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtDeviceFoundEvent(event: BtDeviceFoundEvent) {
        val device = event.device

        // Nameless devices are dropped before they enter the list.
        if (!isValidDevice(device)) {
            return
        }

        val b = BluetoothDeviceWrapperBean(device)
        b.rssi = event.rssi
        synchronized(foundDevices) {
            // A device already listed keeps its first rssi and position. The nested lock in
            // updateDeviceList is re-entered by the same thread, so it does not block.
            if (!foundDevices.contains(b)) {
                foundDevices.add(b)
                updateDeviceList()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtDeviceClassChangeEvent(event: BtDeviceClassChangeEvent) {
        onDeviceChange(event.device)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtDeviceNameChangeEvent(event: BtDeviceNameChangeEvent) {
        onDeviceChange(event.device)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtDiscoveryStartEvent(event: BtDiscoveryStartEvent) {
        Log.d(TAG, "onDiscoveryStarted")
        _isDiscovering.value = true
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtDiscoveryFinishedEvent(event: BtDiscoveryFinishedEvent) {
        Log.d(TAG, "onDiscoveryFinished")
        _isDiscovering.value = false
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBtStateChangedEvent(event: BtStateChangedEvent) {
        // Only turning Bluetooth off empties the list, and other states leave it as is.
        if (event.state == BluetoothAdapter.STATE_OFF) {
            clearDevices()
        }
    }
}
