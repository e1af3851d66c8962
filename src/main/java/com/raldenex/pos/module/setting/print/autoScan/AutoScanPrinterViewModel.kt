/*
 * Drives the printer auto-scan screen: it starts discovery across the USB, Bluetooth, network and
 * Sunmi device repositories and merges their results into one device list. Separately, the
 * Bluetooth, USB and network search flags are merged into one searching flag. The flag and the
 * list together produce a page status held in viewModelScope. Picking a device records its
 * connection type in the shared create repository and stops scanning. It then emits the device to
 * the edit-page event, creating a Bluetooth printer first.
 */
package com.raldenex.pos.module.setting.print.autoScan

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.data.repos.print.BluetoothDeviceRepo
import com.raldenex.pos.data.repos.print.NetworkDeviceRepo
import com.raldenex.pos.data.repos.print.SunmiDeviceRepo
import com.raldenex.pos.data.repos.print.UsbDeviceRepo
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.appViewModel
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.printerManager.PrinterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AutoScanPrinterViewModel @Inject constructor(
    internal val usbDeviceRepo: UsbDeviceRepo,
    private val bluetoothDeviceRepo: BluetoothDeviceRepo,
    private val networkDeviceRepo: NetworkDeviceRepo,
    private val sunmiDeviceRepo: SunmiDeviceRepo,
    internal val printerCreateRepo: PrinterCreateRepository,
    internal val printerListRepo: PrinterListRepository,
) : BaseViewModel() {
    /**
     * Read once at construction, so a later change to the create repository's printer type does
     * not update this or the titles derived from it.
     */
    val printerType: PrinterTypeEnum = printerCreateRepo.printerType

    /**
     * Receipt gets one label; every other printer type falls through to the other.
     */
    val title: String = if (printerType == PrinterTypeEnum.Receipt) "小票" else "标签"

    val titleText = "添加${title}打印机"

    /**
     * True while any of the three searches runs; the Sunmi repository's search does not take part.
     */
    val isSearching: Flow<Boolean> = combine(
        bluetoothDeviceRepo.isSearching,
        usbDeviceRepo.isSearching,
        networkDeviceRepo.isSearching
    ) { isSearchingBt, isSearchingUsb, isSearchingTcp ->
        isSearchingBt || isSearchingUsb || isSearchingTcp
    }

    private val availableUsbDevices: Flow<List<PrinterPhysicalDevice>> =
        AutoScanPrinterViewModelSpecialInlinedMapClosure(usbDeviceRepo.availableDevices, this)

    private val availableBtDevices: Flow<List<PrinterPhysicalDevice>> =
        AutoScanPrinterViewModelSpecialInlinedMapClosure2(bluetoothDeviceRepo.availableDevices, this)

    private val availableTcpDevices: Flow<List<PrinterPhysicalDevice>> =
        AutoScanPrinterViewModelSpecialInlinedMapClosure3(networkDeviceRepo.availableDevices, this)

    private val availableSunmiDevice: Flow<PrinterPhysicalDevice?> =
        AutoScanPrinterViewModelSpecialInlinedMapClosure4(sunmiDeviceRepo.availableDevice, this)

    /**
     * Concatenates the three lists plus the single Sunmi entry and drops nulls, e.g. 1 USB, 2
     * Bluetooth, 0 network and no Sunmi device give a list of 3.
     */
    val availableDevices: Flow<List<PrinterPhysicalDevice>> = combine(
        availableUsbDevices,
        availableBtDevices,
        availableTcpDevices,
        availableSunmiDevice
    ) { availableUsbDevices, availableBtDevices, availableTcpDevices, availableSunmiDevice ->
        (availableUsbDevices + availableBtDevices + availableTcpDevices + availableSunmiDevice).filterNotNull()
    }

    /**
     * Shared eagerly, so it starts collecting at once; screens see FullPageSearching until the
     * first combined value arrives.
     */
    val pageStatus: Flow<PageStatus> = combine(
        isSearching,
        availableDevices
    ) { isSearching, availableDevices ->
        if (isSearching) {
            // Searching with 0 devices gives FullPageSearching, with 2 devices Searching.
            if (availableDevices.isEmpty()) PageStatus.FullPageSearching else PageStatus.Searching
        } else {
            if (availableDevices.isEmpty()) PageStatus.Empty else PageStatus.ScanResult
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        PageStatus.FullPageSearching
    )

    enum class PageStatus { // 只是方便声明状态, 具体还是得分别根据isSearching和availableDevices拼接页面结构

        FullPageSearching, // 全面板搜索中状态

        Searching, // 搜索中状态

        ScanResult, // 扫描到的结果

        Empty // 无可连接配置项
    }

    /**
     * Default MutableSharedFlow has no replay, so a navigation or loading event emitted while
     * nothing collects is lost rather than delivered later.
     */
    private val _toEditPage = MutableSharedFlow<PrinterPhysicalDevice>()
    val toEditPage: SharedFlow<PrinterPhysicalDevice> = _toEditPage.asSharedFlow()

    private val _isShowLoading = MutableSharedFlow<Boolean>()
    val isShowLoading: SharedFlow<Boolean> = _isShowLoading.asSharedFlow()

    fun startScan() {
        viewModelScope.launch(exceptionHandler) {
            // Stops any running Bluetooth and network scans before new ones start.
            stopScan()
            // 检查USB权限
            appViewModel.checkAllUsbPermissions(AutoScanPrinterViewModelStartScanClosure1x1(this@AutoScanPrinterViewModel))
            // 启动蓝牙、网络和商米搜索
            bluetoothDeviceRepo.startScan()
            networkDeviceRepo.startScan()
            sunmiDeviceRepo.startScan()
        }

    }

    fun selectDevice(device: PrinterPhysicalDevice) {
        viewModelScope.launch(exceptionHandler) {
            val connectType = device.connectType
            // Written before navigation so the edit page reads the chosen connection type from the
            // shared repository.
            printerCreateRepo.connectType = connectType
            stopScan()

            // Only Bluetooth printers are created here; other connection types go straight to the
            // edit page.
            if (connectType == PrinterConnectEnum.Bluetooth) {
                _isShowLoading.emit(true)
                // Builds the printer from an empty message for this type and connection, passing
                // the server codes and the device's Bluetooth address.
                PrinterFactory.createPrinter(
                    PrintMessageContent.getEmptyPrintMessageContent(
                        printerType,
                        connectType
                    ),
                    null,
                    printerType.serverCode,
                    connectType.serverCode,
                    null,
                    false,
                    (device.bluetoothDevice?.address)
                )
                _isShowLoading.emit(false)
            }
            // Emitted after the loading flag is cleared, so navigation follows the Bluetooth
            // setup.
            _toEditPage.emit(device)
        }

    }

    /**
     * Stops only Bluetooth and network scans.
     */
    private fun stopScan() {
        bluetoothDeviceRepo.stopScan()
        networkDeviceRepo.stopScan()
    }

    override fun onCleared() {
        super.onCleared()
        // Ends those scans when the screen's view model is destroyed.
        stopScan()
    }
}
