/*
 * Keeps the app's list of scan devices and wraps a few backend calls for update checks and local
 * printer binding. The scan device list sits in one StateFlow, and every change builds a new list
 * and assigns it, so collectors of scannerItems receive each new state. The list starts from
 * entries saved in MMKV, minus USB devices. USB devices are then rebuilt from the system each time
 * onUsbScannerDeviceChanged runs. Bluetooth-style entries are matched by mac when they are added,
 * updated or marked online or offline.
 */
package com.raldenex.pos.data.repos

import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.allenliu.versionchecklib.v2.extra.CheckVersionModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.MainApplication
import com.raldenex.pos.data.api.AppApi
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.data.response.CheckVersionResp
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.setting.scanSetting.DeviceTypeEnum
import com.raldenex.pos.module.setting.scanSetting.ScanDeviceModel
import com.raldenex.pos.module.setting.scanSetting.UseTypeEnum
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor(
    private val api: AppApi, private val printerListRepository: PrinterListRepository
) : BaseRepository() {
    val ioScope: CoroutineScope = CoroutineScopeFactory.createScope()


    /**
     *  APP 检查更新
     */
    suspend fun checkVersion(): CheckVersionModel? {
        // A failed request yields null through getOrNull, so callers get null rather than an
        // exception.
        val resp = checkVersionRemote()

        // A missing versionDesc becomes an empty string, and the last constructor argument is
        // always false.
        return resp?.let {
            CheckVersionModel(
                it.forceUpgrade, it.promptUpgrade,
                it.version, it.versionDesc ?: "", it.url, false
            )
        }
    }


    /**
     * Sends a fixed key and a fixed version string with every check.
     */
    private suspend fun checkVersionRemote(): CheckVersionResp? = api.checkVersion(
        "YOUR_UPDATE_KEY", "1.44.0"
    ).getOrNull()


    /*-------------------------扫码枪-----------------------*/

    // 当前所有扫码枪设备
    private val _scannerItems = MutableStateFlow(getDefaultScannerItems())
    val scannerItems: StateFlow<List<ScanDeviceModel>> = _scannerItems

    /**
     * 删除本地已连接的扫码枪
     */
    fun deleteScanner(position: Int) {
        val items = _scannerItems.value.toMutableList()
        // Positions at or past the end are ignored without error.
        if (items.size > position) {
            val item = items[position]
            // Only entries with itemType 1 can be deleted, so the default entries added in
            // getDefaultScannerItems stay.
            if (item.itemType != 1) return
            items.remove(item)
            _scannerItems.value = items
        }
    }

    /**
     * Parses the saved JSON list. A null or empty stored string gives no saved devices.
     */
    private fun getDefaultScannerItems(): MutableList<ScanDeviceModel> {
        val devices = mmkv().decodeString("key_local_scanner_devices")
            .let { if (TextUtils.isEmpty(it)) null else Gson().fromJson<List<ScanDeviceModel>>(it, object : TypeToken<List<ScanDeviceModel>>() {}.type) }
        // USB 设备不从本地记录恢复
        val items = devices?.toMutableList()?.filter { it.deviceType != DeviceTypeEnum.USB }?.toMutableList()

        // Default entries are added only when nothing survives the USB filter. For example, a
        // saved list holding only one USB scanner filters down to empty, so the itemType 2 entry
        // is added, with an itemType 0 entry placed before it when the camera is enabled.
        return (items ?: mutableListOf()).apply {
            if (isEmpty()) {
                if (DeviceInfoUtil.isCameraEnabled(MainApplication.instance)) {
                    add(ScanDeviceModel().apply { itemType = 0 })
                }
                add(ScanDeviceModel().apply { itemType = 2 })
            }
        }
    }

    private fun addUsbScanner(item: ScanDeviceModel) {
        val items = _scannerItems.value.toMutableList()
        // Inserts before the current last item, so whatever entry is last stays at the end.
        items.add(items.size - 1, item)
        _scannerItems.value = items
    }

    private fun clearUsbScanner() {
        // Removes every USB entry, wherever it sits, and keeps the order of the rest.
        _scannerItems.value = _scannerItems.value.filter { it.deviceType != DeviceTypeEnum.USB }.toMutableList()
    }

    /**
     * USB 扫码器 连接状态变化监听
     */
    fun onUsbScannerDeviceChanged() {

        // 清除 UI 列表中当前已连接的 USB 设备
        clearUsbScanner()

        // 重新获取已建立映射的设备列表
        (ContextCompat.getSystemService(MainApplication.instance, UsbManager::class.java))
            ?.deviceList?.values?.forEach { device ->

                if (UsbDeviceHelper.isUsbScanner(device)) {
                    // Devices found through UsbManager take their mac from UsbDeviceHelper.getMac.
                    val scanner = ScanDeviceModel(
                        deviceName = device.productName.toString(),
                        useType = UseTypeEnum.FOREGROUND,
                        deviceType = DeviceTypeEnum.USB,
                        pid = device.productId.toString(),
                        vid = device.vendorId.toString(),
                        mac = UsbDeviceHelper.getMac(device),
                        isOnline = true
                    )
                    // Goes through appViewModel.repo instead of calling the method on this
                    // instance directly.
                    appViewModel.repo.addUsbScanner(scanner)
                }
            }

        // 获取未建立映射的设备列表
        (ContextCompat.getSystemService(MainApplication.instance, InputManager::class.java))?.also { input ->
            input.inputDeviceIds.forEach {
                // Input devices are checked after the UsbManager pass, so the pid list below
                // already holds the USB scanners added above.
                val device = input.getInputDevice(it)
                if (UsbDeviceHelper.isUsbScanner(device)) {
                    val pid = device.productId.toString()
                    // Compares against the pid of every entry, not only USB entries, and matches
                    // on productId alone.
                    val pidList = appViewModel.repo.scannerItems.value.map { it.pid };
                    var pidContained: Boolean = false
                    if (pidList .contains(pid))
                    {
                        pidContained = true
                    }
                    // 过滤掉已经映射过的设备
                    if (!pidContained) {
                        // The mac is built by joining the decimal productId and vendorId as text.
                        // For example, pid 4660 and vid 1234 give "46601234".
                        val scanner = ScanDeviceModel(
                            deviceName = device.name,
                            useType = UseTypeEnum.FOREGROUND,
                            deviceType = DeviceTypeEnum.USB,
                            pid = device.productId.toString(),
                            vid = device.vendorId.toString(),
                            mac = "" + device.productId + device.vendorId,
                            isOnline = true
                        )
                        appViewModel.repo.addUsbScanner(scanner)
                    }
                }
            }
        }

    }

    /**
     * 增加一个已连接的扫码设备到列表，已存在则替换
     */
    fun addScanner(item: ScanDeviceModel) {

        var items = _scannerItems.value.toMutableList()
        // Matching is by mac only. A new mac is inserted before the last entry, and a known mac is
        // replaced in place, so its position is kept.
        if (items.none { it.mac == item.mac }) {
            items.add(items.size - 1, item)
        } else {
            items = items.map { if (it.mac == item.mac) item else it }.toMutableList()
        }
        _scannerItems.value = items
    }

    /**
     * 更新扫码枪在线状态
     */
    fun updateScannerOnlineStatus(mac: String, isOline: Boolean) {
        // Every entry with this mac gets the new online flag. If no entry matches, the list is
        // reassigned with the same contents.
        val items = _scannerItems.value.toMutableList().map { if (it.mac == mac) it.copy(isOnline = isOline) else it }
        _scannerItems.value = items.toMutableList()
    }

    /**
     * 设置连接状态
     */
    fun setScanDeviceConnecting(mac: String, isConnecting: Boolean) {
        // Uses copy, so only isConnecting changes and the other fields of the entry are kept.
        val items = _scannerItems.value.toMutableList().map { if (it.mac == mac) it.copy(isConnecting = isConnecting) else it }
        _scannerItems.value = items.toMutableList()
    }

    /**
     * 更新扫码枪离线时间
     */
    fun updateScannerOfflineTime(mac: String) {
        val items = _scannerItems.value.toMutableList()
        // Records the current local time as text in the yyyy-MM-dd HH:mm:ss form.
        val offlineTime = DateUtils.convertTimeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        _scannerItems.value = items.map { if (it.mac == mac) it.copy(lastOfflineTime = offlineTime) else it }.toMutableList()
    }

    /**
     * 更新扫码枪设备信息
     */
    fun updateScannerInfo(old: ScanDeviceModel, new: ScanDeviceModel) {
        val items = _scannerItems.value.toMutableList()
        // Entries are found by the old mac. If new has a different mac, later lookups must use the
        // new value.
        _scannerItems.value = items.map { if (it.mac == old.mac) new.copy() else it }.toMutableList()
    }


    // 绑定本地打印机
    suspend fun bindLocalPrinter() =
        api.bindLocalPrinter(KeyValueUtil.run { shopBrandObject }.apply {
            // These fields are added onto the JSON object returned by KeyValueUtil.shopBrandObject
            // before it is sent as the request body.
            put("shopId", KeyValueUtil.shopId)
            put("clientType", 3)
            put("deviceType", 1)
            put("deviceUniqueNum", DeviceInfoUtil.getDeviceId(BaseApplication.appContext))
            // Includes the push service's device id, which the request sends as thirdDeviceId.
            put("thirdDeviceId", PushServiceFactory.getCloudPushService().deviceId)
            put("pushVersion", 2)
        }.toRequestBody()).getOrNull()

    /**
     * Reports that a single print job succeeded. The id is wrapped in a one-element result array
     * with success set to true, and a failure comes back as null.
     */
    suspend fun printSuccess(id: String) =
        api.printSuccess(JSONObject().apply {
            put("connType", 1)
            put("msgType", "PRINT_RESULT")
            put("result", JSONArray().apply {
                put(JSONObject().apply {
                    put("id", id)
                    put("success", true)
                })
            })
        }.toRequestBody()).getOrNull()


}
