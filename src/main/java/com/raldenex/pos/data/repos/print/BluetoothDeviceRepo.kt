/*
 * Turns Bluetooth scan results into printer entries and lets callers start or stop discovery on a
 * background scope. Scanned devices pass through BluetoothPrinterFlow, which calls back into
 * btToDeviceInfo for each printer, and that flow is wrapped with flowOnIO and catchAll. The search
 * state comes straight from the scanned-device repository. Each scan method launches in ioScope
 * and returns the Job, so callers can wait on it or cancel it.
 */
package com.raldenex.pos.data.repos.print

import android.bluetooth.BluetoothAdapter
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.pos.bluetooth.BluetoothDeviceWrapperBean
import com.raldenex.pos.bluetooth.ScannedDeviceRepository
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Singleton
class BluetoothDeviceRepo @Inject constructor(
    private val scannedDeviceRepo: ScannedDeviceRepository,
    private val bluetoothAdapter: BluetoothAdapter,
) {
    companion object {
        const val TAG = "BluetoothDeviceRepo"
    }

    private val ioScope = CoroutineScopeFactory.createScope()

    val availableDevices: Flow<List<PrinterPhysicalDevice>> =
        BluetoothPrinterFlow(scannedDeviceRepo.scannedDevices, this).flowOnIO().catchAll()
    val isSearching: StateFlow<Boolean> = scannedDeviceRepo.isDiscovering

    fun startScan(): Job {
        return ioScope.launch {
            // If the adapter is off, this coroutine ends without scanning, so the returned Job
            // completes normally and no error reaches the caller.
            if (bluetoothAdapter.isEnabled) {
                scannedDeviceRepo.startDiscovery()
            } else {
                return@launch
            }
        }
    }

    fun openBtThenScan(): Job {
        return ioScope.launch {
            if (bluetoothAdapter.isEnabled.not()) {
                // Discovery is requested as soon as enable() returns, without waiting for the
                // adapter to report that it is on.
                bluetoothAdapter.enable()
            }
            scannedDeviceRepo.startDiscovery()
        }
    }

    internal fun btToDeviceInfo(device: BluetoothDeviceWrapperBean): PrinterPhysicalDevice {
        return PrinterPhysicalDevice(
            name = device.originalDevice.name,
            connectType = PrinterConnectEnum.Bluetooth,
            bluetoothDevice = device.originalDevice,
            uniqueId = device.originalDevice.address.toString(),
        )
    }

    fun stopScan(): Job {
        return ioScope.launch {
            scannedDeviceRepo.cancelDiscovery()
        }
    }
}
