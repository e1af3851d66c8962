/*
 * Holds the shop's receipt and tag printer settings in two state flows and keeps each entry's
 * isOnline flag up to date. queryPrinterList loads the settings from the server and marks each
 * entry online or offline. It then splits the entries by type and creates a local driver for each
 * unique code that PrinterHelper.repo lacks. It removes local drivers missing from the server list
 * and starts Bluetooth connections. Two loops launched from init recheck status and retry
 * Bluetooth connections on a fixed interval, and a bus event forces a full refresh. Deleting a
 * printer and clearing its tasks call the server first, then update whichever flow holds the
 * printer.
 */
package com.raldenex.pos.data.repos.setting

import android.bluetooth.BluetoothAdapter

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.IpUtil
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.removeItem
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.mapper.PrinterSettingMapper
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.data.repos.print.SunmiDeviceRepo
import com.raldenex.pos.data.response.PrinterListResp
import com.raldenex.pos.helper.NetworkScanner
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.printerManager.PrinterFactory
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.utils.KeyValueUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import logcat.logcat

import org.json.JSONArray
import org.json.JSONObject

/**
 * Because the class is a singleton and init launches the loops, each loop starts once, when the
 * first instance is constructed.
 */
@Singleton
class PrinterListRepository @Inject constructor(
    private val api: SettingApi,
    private val mapper: PrinterSettingMapper,
    private val networkScanner: NetworkScanner,
    private val sunmiDeviceRepo: SunmiDeviceRepo,
    private val btBroadcastManager: BtBroadcastManager,
    private val btAdapter: BluetoothAdapter,
) : BaseRepository() {

    companion object {
        /**
         * Milliseconds, so 30 seconds. It is the wait between status checks and also between
         * Bluetooth reconnect passes.
         */
        const val POLLING_PRINTER_STATUS_SPAN = 30000L
    }

    /**
     * 创建一个 IO 级别的协程作用域，用于处理后台任务，例如轮询打印机状态。
     */
    val ioScope = CoroutineScopeFactory.createScope()

    /**
     * 内部可变状态流，用于持有小票打印机列表。
     */
    private val _receiptPrinters = MutableStateFlow<MutableList<PrinterSettingModel>>(mutableListOf())
    /**
     * 对外暴露的只读状态流。
     */
    val receiptPrinters = _receiptPrinters.asStateFlow()

    /**
     * 内部可变状态流，用于持有标签打印机列表。
     */
    private val _tagPrinters = MutableStateFlow<MutableList<PrinterSettingModel>>(mutableListOf())
    /**
     * 对外标签打印机列表。
     */
    val tagPrinters = _tagPrinters.asStateFlow()

    /**
     * 合并小票和标签打印机列表。
     * 当任何一个源流更新时，这个流都会发出新的合并后的列表。
     */
    val allPrinters: StateFlow<List<PrinterSettingModel>> = combine(
        receiptPrinters, tagPrinters, PrinterListRepositoryAllPrintersClosure()::invoke
    ).stateIn(
        ioScope,
        SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    /**
     * 所有打印机 uniqueCode 流
     */
    val allPrinterUniqueCode: StateFlow<List<String>> = PrinterListRepositorySpecialInlinedMapClosure(allPrinters)
        .catchAll().stateIn(ioScope, SharingStarted.Eagerly, emptyList())

    /**
     * The loops start while both lists are still empty, so they find nothing to check until
     * queryPrinterList has published entries.
     */
    init {
        // 初始化时开始轮询打印机状态
        pollingPrinterConnectStatus()
        // This loop sleeps one full interval before its first pass, the same as the status loop.
        pollingConnectBluetoothPrinter()
        LiveEventBus
            .get<Boolean>("EVENT_BLUETOOTH_CONNECTION_CHANGED")
            .observeForever {
                // Any value on this event, true or false, triggers a refresh of every connect
                // type, not only Port printers.
                refreshPrinterConnectStatus()
            }
    }

    /**
     * UsbDevice 是否已经存在于打印机列表中
     */
    fun isDeviceInPrinterList(device: PrinterPhysicalDevice): Boolean {
        // Reads the cached value of allPrinterUniqueCode without querying. A device counts as
        // listed only once the lists have been published and that flow has updated.
        return allPrinterUniqueCode.value.contains(device.uniqueId)
    }

    /**
     * 建立所有蓝牙打印机的连接
     */
    fun connectAllBluetoothPrinter() {
        // Fire-and-forget: the call returns at once and the work runs on ioScope.
        ioScope.launch(block = PrinterListRepositoryConnectAllBluetoothPrinterClosure()::invoke)
    }

    /**
     * 获取打印机列表
     */
    suspend fun queryPrinterList() {
        withContext(Dispatchers.IO) {
            // token 为空则先不查询
            if (KeyValueUtil.getToken().isEmpty()) {
                // With no token, the method returns without touching the lists or the local
                // drivers.
                return@withContext
            }
            // A failed request is thrown out of queryPrinterListRemote through getOrThrow. A null
            // result skips all updates below, including the Bluetooth connect.
            val resp = queryPrinterListRemote()
            resp.result?.let { result ->
                val remoteSettingList = result.map { mapper.map(it) }

                // 判断下打印机在线状态
                remoteSettingList.forEach {
                    // The checks run one after another before anything is published, so each Port
                    // printer adds its reachability wait to this call.
                    val isConnected = isPrinterDeviceConnected(it)
                    it.isOnline = isConnected
                }

                // An entry whose type is neither Receipt nor Tag goes into neither flow, but it
                // still passes through the driver creation below.
                _receiptPrinters.value =
                    remoteSettingList.filter { it.printerType == PrinterTypeEnum.Receipt }.toMutableList()
                _tagPrinters.value =
                    remoteSettingList.filter { it.printerType == PrinterTypeEnum.Tag }.toMutableList()

                // 这里使用配置信息，手动的创建一下本地打印机
                remoteSettingList.forEach {
                    // The flows hold these same objects, so setting uniqueId here also shows in
                    // the entries that were just published.
                    val uniqueCode = it.getUniqueCode()
                    it.uniqueId = uniqueCode
                    if (it.uniqueId.isNullOrEmpty()) {
                        // An entry without a unique code gets no local driver and can never match
                        // a local key during removal.
                        return@forEach
                    }
                    val isContain = PrinterHelper.repo.containPrinter(uniqueCode)
                    logcat { "isContain:$isContain" }
                    // An existing driver is kept unchanged, even if the server settings for it
                    // differ.
                    if (isContain) {
                        return@forEach
                    }

                    val emptyMessageContent =
                        PrintMessageContent.getEmptyPrintMessageContent(it.printerType, it.connectType)
                    // Builds the driver from empty message content for the entry's type and
                    // connect type, passing their server codes, the device info and the IP.
                    PrinterFactory.createPrinter(
                        emptyMessageContent,
                        it.deviceInfo,
                        it.printerType.serverCode,
                        it.connectType.serverCode,
                        it.ip,
                        false
                    )
                }

                // 删除配置列表中不存在的打印机
                val remoteUniqueCodeList = remoteSettingList.map { it.uniqueId }
                val localUniqueCodeMap = PrinterHelper.repo.printerMap
                val localUniqueCodeList = localUniqueCodeMap.keys
                // Example: local keys {A, B, C} and remote codes [A, C] give {B}, so only B's
                // driver is dropped.
                val toRemoveIds = localUniqueCodeList.minus(remoteUniqueCodeList)
                logcat { "toRemoveIds:$toRemoveIds" }
                toRemoveIds.forEach {
                    // Removes straight from printerMap rather than through another repo call.
                    localUniqueCodeMap.remove(it)
                }
                // 请求完打印机列表后，尝试连接所有蓝牙打印机
                connectAllBluetoothPrinter()
            }
        }
    }

    /**
     * 轮询检查打印机连接状态
     */
    fun pollingPrinterConnectStatus() {
        ioScope.launch {
            while (true) {
                // The delay comes first, so the first check runs 30 seconds after construction.
                // Only Port printers are rechecked here.
                delay(POLLING_PRINTER_STATUS_SPAN)
                refreshPrinterConnectStatus(true)
            }
        }
    }

    fun pollingConnectBluetoothPrinter() {
        ioScope.launch {
            delay(POLLING_PRINTER_STATUS_SPAN)
            while (true) {
                try {
                    allPrinters.value.forEach { printer ->
                        if (printer.connectType == PrinterConnectEnum.Bluetooth && !printer.isOnline) {
                            // If deviceInfo or its identifier is null, this throws. The catch
                            // below then ends the rest of the current pass.
                            val printerDriver = PrinterHelper.repo.getPrinterByUniqueCode(printer.deviceInfo?.identifier!!)
                            if (printerDriver != null) {
                                val isConnected = printerDriver.isConnected()
                                if (!isConnected) {
                                    // Reconnects only a driver that reports itself disconnected,
                                    // and shows no toast.
                                    printerDriver.initConnection(isShowToast = false)
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    logcat { "pollingConnectBluetoothPrinter:${e.message}" }
                }
                // Passes are spaced by the delay plus the time the pass itself takes.
                delay(POLLING_PRINTER_STATUS_SPAN)
            }
        }
    }

    /**
     * 检查并刷新所有打印机的在线状态
     * @param isOnlyPort 为true时只刷新网络打印机的连接情况
     */
    fun refreshPrinterConnectStatus(isOnlyPort: Boolean = false) {
        PrintLogUtil.d("refreshPrinterConnectStatus")
        // Receipts are checked before tags, in the same coroutine, so a slow Port check delays the
        // tag list.
        ioScope.launch {
            checkPrinterStatus(_receiptPrinters, isOnlyPort)
            checkPrinterStatus(_tagPrinters, isOnlyPort)
        }
    }

    /**
     * 检查列表中打印机的在线状态，有变化时用新的列表实例更新 StateFlow。
     */
    suspend fun checkPrinterStatus(
        printersFlow: MutableStateFlow<MutableList<PrinterSettingModel>>,
        isOnlyPort: Boolean = false,
    ) {
        // isOnline is changed in place on the current objects. The flow only emits after the copy
        // step below.
        var shouldUpdate = false
        // 遍历当前列表，检查每个打印机的状态
        printersFlow.value.forEach { printer ->
            if (isOnlyPort && printer.connectType != PrinterConnectEnum.Port) {
                // In port-only mode, entries of other connect types keep their previous status.
                return@forEach
            }
            val isConnected = isPrinterDeviceConnected(printer)
            // 只有在状态发生变化时才标记为需要更新
            if (printer.isOnline != isConnected) {
                printer.isOnline = isConnected
                shouldUpdate = true
            }
        }

        // 如果有任何在线状态变化，创建一个新的列表实例并更新 StateFlow
        if (shouldUpdate) {
            // A Gson round trip deep-copies every entry, not only the changed ones. Raising
            // version, for example from 3 to 4, makes each copy differ from its old entry, so the
            // StateFlow, which skips equal values, emits.
            printersFlow.value = printersFlow.value.map {
                val json = Gson().toJson(it)
                val newModel = Gson().fromJson(json, PrinterSettingModel::class.java)
                newModel.version += 1
                newModel
            }.toMutableList()
        }
    }

    /**
     * 检查打印机设备是否在线
     */
    suspend fun isPrinterDeviceConnected(printerSettingModel: PrinterSettingModel): Boolean {
        // Any exception below leaves this false, so a failed check reads as offline.
        var isConnected = false
        try {
            when (printerSettingModel.connectType) {
                PrinterConnectEnum.Usb -> {
                    isConnected = UsbDeviceHelper.isUsbDeviceOnline(printerSettingModel.deviceInfo!!.name)
                }

                PrinterConnectEnum.Bluetooth -> {
                    if (btAdapter.isEnabled) {
                        // Adapter off reads as offline. A device name missing from
                        // btDeviceStateMap also gives false.
                        isConnected = btBroadcastManager.btDeviceStateMap[printerSettingModel.deviceInfo!!.name] == true
                    } else {
                        isConnected = false
                    }
                }

                PrinterConnectEnum.Sunmi -> {
                    val availableDevice = sunmiDeviceRepo.availableDevice.value
                    // Online means the serial number of the currently available Sunmi device
                    // equals this entry's serial number.
                    isConnected = availableDevice?.sunmiPrinterSerialNo == printerSettingModel.deviceInfo!!.serialNumber
                }

                PrinterConnectEnum.Port -> {
                    // The port part is discarded; only the host's reachability is tested.
                    val (ip, _) = IpUtil.parseIPAddressV2(printerSettingModel.ip!!)
                    isConnected = networkScanner.isIpReachable(ip)
                }

                PrinterConnectEnum.Cloud -> {
                    // Cloud entries keep whatever flag they already have, so a refresh never
                    // changes them.
                    isConnected = printerSettingModel.isOnline
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PrintLogUtil.uploadLog("isPrinterDeviceConnected:fail")
        }
        PrintLogUtil.d("isPrinterDeviceConnected:${printerSettingModel.printerName}:$isConnected")
        return isConnected
    }


    /**
     * 检查打印机设备是否在线
     */
    suspend fun isPrinterDeviceConnected(
        printerConnectType: PrinterConnectEnum,
        deviceInfo: PrinterDeviceInfo,
    ): Boolean {
        // Same checks as above, but built from a bare connect type and device info. Port reads the
        // address from identifier rather than a settings IP, and Sunmi and Cloud reach the else
        // branch.
        var isConnected = false
        try {
            when (printerConnectType) {
                PrinterConnectEnum.Usb -> {
                    isConnected = UsbDeviceHelper.isUsbDeviceOnline(deviceInfo.name)
                }

                PrinterConnectEnum.Bluetooth -> {
                    if (btAdapter.isEnabled) {
                        isConnected = btBroadcastManager.btDeviceStateMap[deviceInfo.name] == true
                    } else {
                        isConnected = false
                    }
                }

                PrinterConnectEnum.Port -> {
                    val (ip, _) = IpUtil.parseIPAddressV2(deviceInfo.identifier!!)
                    isConnected = networkScanner.isIpReachable(ip)
                }

                // TODO 云打印机处理
                else -> {
                    isConnected = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PrintLogUtil.uploadLog("isPrinterDeviceConnected:fail")
        }
        PrintLogUtil.d("isPrinterDeviceConnected:${deviceInfo.name}:$isConnected")
        return isConnected
    }

    /**
     * 删除打印机设置
     */
    suspend fun deletePrinter(printer: PrinterSettingModel) {
        // 调用删除接口
        deletePrinterRemote(printer.id)

        // 更新自己的状态
        if (printer.printerType == PrinterTypeEnum.Receipt) {
            // Any type other than Receipt is removed from the tag list. The server result is not
            // checked before local removal.
            _receiptPrinters.removeItem(printer)
        } else {
            _tagPrinters.removeItem(printer)
        }
    }

    /**
     * 远程调用删除打印机设置
     */
    private suspend fun deletePrinterRemote(printerId: Long) = api.deletePrinter(JSONObject().apply {
        put("shopId", KeyValueUtil.getShopId())
        // The request body carries the current shop id and the printer id.
        put("id", printerId)
    }.toRequestBody()).getOrNull()

    /**
     * 远程请求打印机列表数据
     */
    suspend fun queryPrinterListRemote(): PrinterListResp {
        val json = JSONObject().apply {
            put("shopIds", JSONArray().apply { put(KeyValueUtil.getShopId()) })
            put("pageNum", 1)
            // Only the first page of at most 100 printers is requested; any beyond that are never
            // loaded.
            put("pageSize", 100)
        }
        // Unlike the delete and clear calls, a failure here is thrown to the caller.
        return api.queryPrinterList(json.toRequestBody()).getOrThrow()
    }

    /**
     * 清空打印机任务请求
     */
    suspend fun cleanPrinterTask(printerId: Long) {
        // Finds the printer by id and swaps in a copy with waitPrintNum set to 0, inside a new
        // list so the flow emits. Returns whether the id was found.
        fun cleanTargetPrinter(
            id: Long,
            flow: MutableStateFlow<MutableList<PrinterSettingModel>>,
        ): Boolean {
            val targetPrinter = flow.value.firstOrNull { it.id == id }
            targetPrinter?.let {
                // Identity comparison, so only the matched instance is replaced; entries with the
                // same id are compared by reference here.
                flow.value = flow.value.map { if (it === targetPrinter) it.copy(waitPrintNum = 0) else it }.toMutableList()
                return true
            }
            return false
        }

        // The server call comes first, and its result is not checked before the local update.
        cleanPrinterTaskRemote(printerId)
        // 更新本地
        if (cleanTargetPrinter(printerId, _receiptPrinters)) {
            return
        }
        if (cleanTargetPrinter(printerId, _tagPrinters)) {
            return
        }
    }

    /**
     * 远程清空打印机任务
     */
    private suspend fun cleanPrinterTaskRemote(printerId: Long) {
        // With no user info, userId and username are null, and org.json drops a key put with a
        // null value.
        val userInfo = KeyValueUtil.getUserInfo()?.shUserResponse
        val json = JSONObject().apply {
            put("id", printerId)
            put("shopId", KeyValueUtil.getShopId())
            put("shUserId", userInfo?.userId)
            put("shUserName", userInfo?.username)
        }
        api.cleanPrinterTask(json.toRequestBody()).getOrNull()
    }
}
