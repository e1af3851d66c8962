/*
 * Holds the state for the scanner settings screens: whether a device is being added or edited, the
 * chosen scanner, an edit draft, and the list of Bluetooth scanners found nearby. The add/edit
 * inputs are merged into editPageData for the edit page. Navigation requests go out as one-shot
 * events on shared flows. searchBleScanners runs a BLE scan after a permission check, fills the
 * found list and marks already saved scanners as online.
 */
package com.raldenex.pos.module.setting.scanSetting

import androidx.lifecycle.viewModelScope
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.LL
import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.bluetooth.maybeIsScanner
import com.raldenex.pos.utils.PermissionUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class ScanSettingViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Cleared when each scan starts, and filled from onScanning with the newest device at index 0.
     */
    internal val _availableScanners = MutableStateFlow<List<ScanDeviceModel>>(ArrayList())
    val availableDevice = _availableScanners as StateFlow<List<ScanDeviceModel>>

    /**
     * These flows have no replay or buffer, so emit waits until every current collector takes the
     * value, and the event is lost if nothing is collecting.
     */
    internal val _toFindScanners = MutableSharedFlow<Boolean>()
    val toFindScanners = _toFindScanners as SharedFlow<Boolean>

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack = _toBack as SharedFlow<Boolean>

    internal val _toSetScanner = MutableSharedFlow<Boolean>()
    val toSetScanner = _toSetScanner as SharedFlow<Boolean>


    private val _isAdd = MutableStateFlow(true)
    val isAdd = _isAdd as StateFlow<Boolean>

    internal val _isScanning = MutableStateFlow(false)
    val isScanning = _isScanning as StateFlow<Boolean>

    private val _scannerToAdd = MutableStateFlow<ScanDeviceModel?>(null)
    val scannerToAdd = _scannerToAdd as StateFlow<ScanDeviceModel?>

    private val _scannerInEdit = MutableStateFlow<ScanDeviceModel?>(null) // 要编辑的scanner
    val scannerInEdit = _scannerInEdit as StateFlow<ScanDeviceModel?>

    private val _tempEdit =
        MutableStateFlow<ScanDeviceModel?>(null) //编辑界面的可编辑状态，这个状态的deviceName和mac被使用到了
    /**
     * Started eagerly, so its value is current even before the page collects it. In add mode it
     * shows scannerToAdd. In edit mode with a draft, it keeps the edited scanner's other fields
     * but takes the draft's name and mac. For example, edited {name "A", mac m1} with draft {name
     * "B", mac m2} gives {name "B", mac m2}. If scannerInEdit is null, the result is null whatever
     * the draft holds.
     */
    val editPageData = combine(
        _isAdd,
        _scannerInEdit,
        _scannerToAdd,
        _tempEdit
    ) { isAdd, scannerInEdit, scannerToAdd, tempEdit ->
        if (isAdd) {
            scannerToAdd
        } else if (tempEdit != null) {
            scannerInEdit?.copy(deviceName = tempEdit.deviceName, mac = tempEdit.mac)
        } else {
            scannerInEdit
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Returns the edit state to its defaults, add mode with nothing selected, so the next visit to
     * the page does not show stale data.
     */
    fun clearInfo(){
        _scannerInEdit.value = null
        _scannerToAdd.value = null
        _tempEdit.value =null
        _isAdd.value = true
    }


    /**
     * Because emit waits for collectors, SUCCESS is posted only after the navigation event has
     * been delivered or dropped.
     */
    fun toSetScannerPage() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        _toSetScanner.emit(true)
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun setScannerInEdit(model: ScanDeviceModel?) {
        _scannerInEdit.value = model
    }

    fun setTempEdit(model: ScanDeviceModel?) {
        _tempEdit.value = model
    }


    fun setScannerToAdd(model: ScanDeviceModel?) {
        _scannerToAdd.value = model
    }

    fun toSearchScannerPage() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        _toFindScanners.emit(true)
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun clearAvailableDevices() {
        _availableScanners.value = ArrayList()
    }

    /**
     * Clears the flag at once instead of waiting for onScanFinished.
     */
    fun cancelSearch() {
        _isScanning.value = false
        BleHelper.cancelScan()
    }

    /**
     * Returns silently when BLE is unsupported or no activity is current. Bluetooth is switched on
     * before the support check runs. The scan starts only inside the permission success callback.
     */
    fun searchBleScanners() {
        if (!BleManager.getInstance().isBlueEnable) {
            BleManager.getInstance().enableBluetooth() //启用蓝牙
        }
        if (!BleManager.getInstance().isSupportBle) return
        val activity = MainApplication.instance.currentActivity?.get() ?: return

        PermissionUtil.checkBluetoothPermission(
            activity,
            successFun = {
                viewModelScope.launch(Dispatchers.Default) {
                    BleManager.getInstance().scan(object : BleScanCallback() { // 扫描时不过滤，在回调中筛选扫描枪
                        override fun onScanStarted(success: Boolean) {
                            LL.d("onScanStarted $success")
                            // The list is cleared even when success is false.
                            _isScanning.value = true
                            clearAvailableDevices()
                        }

                        override fun onScanning(device: BleDevice) {
                            _isScanning.value = true
                            // 已保存的扫描枪被扫到时标记为在线
                            appViewModel.repo.scannerItems.value.find { it -> it.mac == device.mac }
                                ?.let {
                                    // This runs before the name and type filters, so a saved
                                    // scanner is marked online even if it is later skipped below.
                                    appViewModel.repo.updateScannerInfo(it, it.copy(isOnline = true))
                                }

                            if (device.device == null || (device.name == null)) return
                            if (!device.device.maybeIsScanner()) return

                            val newData = availableDevice.value.toMutableList()
                            // A duplicate mac leaves the entry seen first unchanged.
                            if (newData.any { it.mac == device.mac }) return
                            // Inserting at the front puts the most recently found scanner at the
                            // top of the list.
                            newData.add(
                                0,
                                ScanDeviceModel(
                                    deviceType = DeviceTypeEnum.BLUETOOTH,
                                    useType = UseTypeEnum.FOREGROUND,
                                    isOnline = true,
                                    deviceName = device.name,
                                    mac = device.mac
                                )
                            )
                            _availableScanners.value = newData //发现设备
                        }

                        override fun onScanFinished(scanResultList: List<BleDevice>?) {
                            logcat { "onScanFinished 共搜索到:${scanResultList?.size}个ble设备" }
                            // The result list may be null, in which case the logged count is null.
                            _isScanning.value = false
                        }
                    })
                }
            },
        )
    }

    fun setIsAddDevice(isAddDevice: Boolean) {
        _isAdd.value = isAddDevice
    }

}
