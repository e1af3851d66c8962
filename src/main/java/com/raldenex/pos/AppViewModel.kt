/*
 * Holds app-wide state for the POS app: login, shop, brand and product data as LiveData, plus
 * handles to the printer, scanner, BLE and websocket services. Its repositories come from a Hilt
 * entry point looked up through the application context in init, not through constructor
 * injection. Network work runs in viewModelScope through separate closure classes, which post
 * LOADING and then SUCCESS on loadState. USB permissions are asked for one device at a time:
 * checkAllUsbPermissions fills a queue, and each answer passed to onUsbPermissionGranted requests
 * the next device until the queue empties or a request is denied.
 */
package com.raldenex.pos

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.network.WebSocketManager
import com.raldenex.baselib.service.WebSocketService
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toJson
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.repos.AppRepository
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.module.h5.H5UrlUtil
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.findProductById
import com.raldenex.pos.print.model.MsgTypeEnum
import com.raldenex.pos.print.model.PrintResult
import com.raldenex.pos.print.model.WsMessage
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.SentryUtil
import com.sunmi.peripheral.printer.SunmiPrinterService
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import logcat.logcat

/**
 * Connection state codes. setBleStatus treats 1 as connecting, 2 as connected and any other value
 * as offline.
 */
const val CONN_FAILED = -1
const val CONNECTING = 1
const val CONNECTED = 2
const val DISCONNECTED = 3 //断开连接

class AppViewModel : BaseViewModel() {

    /**
     * Hilt entry point on the singleton component. init uses it to pull the repositories and the
     * websocket manager out of the application graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppRepoInterface {
        fun getAppRepo(): AppRepository
        fun getMemberRepo(): MemberRepository
        fun getPrivilegeRepo(): PermissionRepository
        fun getPrinterListRepository(): PrinterListRepository
        fun getShopConfigRepository(): ShopConfigRepository
        fun getOrderConfigRepository(): OrderConfigRepository
        fun getWebSocketManager(): WebSocketManager
    }

    val userInfo = MutableLiveData<LoginDto?>()
    val shopInfo = MutableLiveData<ShopModel?>()
    val mBrandDto = MutableLiveData<LoginDto.BrandDto?>()

    /**
     * Product list searched by getProductFromList; while it is null, every lookup returns null.
     */
    var mProductInfoList = MutableLiveData<List<ProductDto>?>()

    var isNoOrderPay = false

    var sunmiPrinterService: SunmiPrinterService? = null

    var sunmiScannerService: ISunmiScanInterface? = null

    var bleService: IBleServiceInterface? = null

    var websocketService: WebSocketService? = null

    /**
     * Chooses the channel in sendPrintSuccess: true sends over HTTP and false over the websocket.
     * backupObserver updates it from the IS_WEBSOCKET_USE_BACKUP event.
     */
    var isUseHttp = false
    val selectedMenuIndex = MutableStateFlow(0)

    /**
     * Internal so AppViewModelSetBleStatusInlinedLaunchRequestClosure can emit into it. The flow
     * has no replay, so a status emitted while nobody collects is lost.
     */
    internal val _bleStatus = MutableSharedFlow<Int>()
    val bleStatus: SharedFlow<Int> = _bleStatus

    /**
     * USB permission request state: the flag marks a sequence in flight, the list holds the
     * devices still waiting, and the callback runs once all of them have been granted.
     */
    private var isRequestingUsbPermission = false
    private var requestingUsbList: MutableList<UsbDevice> = mutableListOf()
    private var allPermissionGrantedFun: (() -> Unit)? = null

    /**
     * Broadcast action carried by the PendingIntent that is passed to
     * UsbManager.requestPermission.
     */
    private val ACTION_USB_PERMISSION = "com.example.USB_PERMISSION"

    var mNetworkUnavailableTag = true

    private val _isCouponPage = MutableStateFlow(false)
    val isCouponPage: StateFlow<Boolean> = _isCouponPage
    private val _forcePreOrderTrigger = MutableStateFlow(false)
    val forcePreOrderTrigger: StateFlow<Boolean> = _forcePreOrderTrigger

    /**
     * Registered with observeForever in init, so it is not tied to any lifecycle and has to be
     * removed in onCleared.
     */
    val backupObserver = Observer<Boolean> {
        isUseHttp = it
    }

    val repo: AppRepository
    private val memberRepo: MemberRepository
    val memberInfo: StateFlow<MemberInfo?>
    private var privilegeRepo: PermissionRepository
    internal var printerListRepo: PrinterListRepository
    private val shopConfigRepo: ShopConfigRepository
    private val orderConfigRepo: OrderConfigRepository
    private val websocketManager: WebSocketManager

    val isAllPrintersConnected: StateFlow<Boolean>

    init {
        // EntryPoints.get reaches the singleton component through the application context, so this
        // lookup does not depend on any Activity.
        val interFace: AppRepoInterface = EntryPoints.get(
            BaseApplication.appContext,
            AppRepoInterface::class.java
        )
        repo = interFace.getAppRepo()
        memberRepo = interFace.getMemberRepo()
        memberInfo = memberRepo.memberInfo
        privilegeRepo = interFace.getPrivilegeRepo()
        printerListRepo = interFace.getPrinterListRepository()
        shopConfigRepo = interFace.getShopConfigRepository()
        orderConfigRepo = interFace.getOrderConfigRepository()
        websocketManager = interFace.getWebSocketManager()
        LiveEventBus.get<Boolean>("IS_WEBSOCKET_USE_BACKUP").observeForever(backupObserver)

        // Starts as true and, being shared Eagerly, recomputes whenever either printer list
        // changes. Two empty lists also give true.
        isAllPrintersConnected = combine(
            printerListRepo.receiptPrinters,
            printerListRepo.tagPrinters,
            AppViewModelIsAllPrintersConnectedClosure()
        ).stateIn(viewModelScope, SharingStarted.Eagerly, true)
    }

    fun onMemberUpdate(memberInfo: MemberInfo?) {
        memberRepo.onMemberUpdate(memberInfo)
    }

    /**
     * Returns the launched Job. The work runs in
     * AppViewModelCheckVersionWhenStartInlinedLaunchRequestClosure, with this view model passed as
     * both arguments.
     */
    fun checkVersionWhenStart() = viewModelScope.launch(
        exceptionHandler,
        block = AppViewModelCheckVersionWhenStartInlinedLaunchRequestClosure(this, this)
    )

    fun getProductFromList(id: Long): ProductDto? {
        return mProductInfoList.value?.findProductById(id)
    }

    /**
     * Builds the H5 page URL from the locally stored shop, brand and user data plus the device id.
     * If any of those three is missing, it uploads a log message and returns an empty string
     * without calling H5UrlUtil.
     */
    fun getFinalUrl(initUrl: String): String {
        val shopInfo = KeyValueUtil.getShopInfo()
        val brandInfo = KeyValueUtil.getBrandInfo()
        val userInfo = KeyValueUtil.getUserInfo()
        val deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.appContext)
        return if (shopInfo != null && brandInfo != null && userInfo != null) {
            H5UrlUtil.getFinalUrl(
                initUrl,
                shopInfo,
                brandInfo,
                userInfo.shUserResponse,
                userInfo.token,
                deviceId
            ).also {
                UploadLogUtil.addLogToPush("lifecycle", "finalUrl:$it")
            }
        } else {
            UploadLogUtil.uploadMessage("logic", "getFinalUrl：本地信息丢失")
            ""
        }
    }

    /**
     * The status emission runs in a launched coroutine, while the scanner records in repo are
     * updated directly in this call. Example: status 2 clears connecting and marks the mac online;
     * status 3 or -1 clears connecting, marks it offline and records the offline time.
     */
    fun setBleStatus(status: Int, mac: String) {
        viewModelScope.launch(
            exceptionHandler,
            block = AppViewModelSetBleStatusInlinedLaunchRequestClosure(this, this, status)
        )
        if (status == 1) {
            // 连接中
            repo.setScanDeviceConnecting(mac, true)
        } else {
            repo.setScanDeviceConnecting(mac, false)
            if (status == 2) {
                repo.updateScannerOnlineStatus(mac, true)
            } else {
                repo.updateScannerOnlineStatus(mac, false)
                repo.updateScannerOfflineTime(mac)
            }
        }
    }

    /**
     * True when at least one scanner item has itemType 1 and is online. An empty scanner list
     * gives false.
     */
    fun isExternalScannerEnabled(): Boolean {
        return repo.scannerItems.value.any {
            it.itemType == 1 && it.isOnline
        }
    }

    fun bindPushDevice() =
        viewModelScope.launch(
            exceptionHandler,
            block = AppViewModelBindPushDeviceInlinedLaunchRequestClosure(this, this)
        )

    /**
     * Clears the brand, shop and user LiveData on appViewModel, resets the Sentry tags and clears
     * the stored shop info. The stored login response stays; onTokenInvalid removes it.
     */
    fun logOut() {
        appViewModel.mBrandDto.value = null
        appViewModel.shopInfo.value = null
        appViewModel.userInfo.value = null
        SentryUtil.updateTag(null, null, null)
        KeyValueUtil.clearShopInfo()
    }

    //删除账号
    fun deleteAccount(userId: Long) {
        // Saved accounts are a JSON list under local_users. An empty or absent string means there
        // is nothing to delete.
        val local = mmkv().decodeString("local_users")
        val users = if (TextUtils.isEmpty(local)) null else Gson().fromJson<MutableList<LoginDto.ShUserResponse>>(
            local,
            AppViewModelDeleteAccountInlinedGetLocalDataClosure().type
        )
        if (users == null) return
        // Every entry with the matching userId is dropped. If none matches, the same list is saved
        // back.
        val newList = users.filter { it.userId != userId }.toMutableList()
        saveLocalData("local_users", newList)

        val loginResp = userInfo.value
        // Only when the deleted account is the logged-in one are the stored brand and shop entries
        // and the in-memory user, shop and brand cleared.
        if (loginResp?.shUserResponse?.userId == userId) {
            mmkv()
                .removeValuesForKeys(arrayOf("key_local_brand_info", "key_local_shop_info_v2"))
            userInfo.value = null
            shopInfo.value = null
            mBrandDto.value = null
        }
    }

    fun queryPrinterList() = viewModelScope.launch(
        exceptionHandler,
        block = AppViewModelQueryPrinterListInlinedLaunchRequestClosure(this, this)
    )

    /**
     * Returns true when every attached USB device already has permission or no device list is
     * available. Returns false when UsbManager is missing or at least one device needs a request.
     * Example: with three devices and two lacking permission, those two are queued, the first is
     * requested and false is returned; onGrantedFun runs only after both are granted.
     */
    fun checkAllUsbPermissions(onGrantedFun: (() -> Unit)? = null): Boolean {
        var hasAllPermission = true
        try {
            val usbManager =
                ContextCompat.getSystemService(BaseApplication.appContext, UsbManager::class.java) ?: run {
                    showToast("USB连接失败")
                    return false
                }
            // A null device list counts as nothing to request.
            val deviceList = ContextCompat.getSystemService(BaseApplication.appContext, UsbManager::class.java)
                ?.deviceList ?: return true

            val deviceNeedPermissionList = mutableListOf<UsbDevice>()
            hasAllPermission = true
            // With no devices attached, the loop leaves hasAllPermission true, so onGrantedFun
            // runs at once.
            deviceList.values.forEach { usbDevice ->
                if (!usbManager.hasPermission(usbDevice)) {
                    hasAllPermission = false
                    deviceNeedPermissionList.add(usbDevice)
                }
            }
            logcat { "hasAllPermission:$hasAllPermission" }
            if (hasAllPermission) {
                onGrantedFun?.invoke()
            } else {
                // Saving the callback and the queue here lets onUsbPermissionGranted carry on the
                // sequence as the system reports each answer.
                isRequestingUsbPermission = true
                allPermissionGrantedFun = onGrantedFun
                requestingUsbList = deviceNeedPermissionList
                requestNextPermission(usbManager)
            }
        } catch (e: Exception) {
            // On an exception the saved callback is dropped, and whatever hasAllPermission held at
            // that point is returned.
            ExceptionHandler.handleException(e)
            allPermissionGrantedFun = null
        }
        logcat { "checkAllUsbPermissions:hasAllPermission:$hasAllPermission" }
        return hasAllPermission
    }

    /**
     * Handles one permission answer from the system and ignores answers that arrive while no
     * sequence is running. The device leaves the queue whether it was granted or not. A grant
     * moves on to the next device, or, once the queue is empty, runs the saved callback and posts
     * ALL_USB_PERMISSION_GRANTED. A denial ends the sequence and drops the callback.
     */
    fun onUsbPermissionGranted(device: UsbDevice, isGranted: Boolean) {
        try {
            if (!isRequestingUsbPermission) {
                return
            }
            requestingUsbList.remove(device)
            // If UsbManager cannot be obtained, the method returns with the sequence still marked
            // as in flight.
            val usbManager = ContextCompat.getSystemService(BaseApplication.appContext, UsbManager::class.java)
                ?: return
            if (isGranted) {
                if (requestingUsbList.isNotEmpty()) {
                    requestNextPermission(usbManager)
                    return
                }
                logcat { "onUsbPermissionGranted" }
                isRequestingUsbPermission = false
                logcat { "CCC:$allPermissionGrantedFun" }
                allPermissionGrantedFun?.invoke()
                // Cleared after invoking, so the callback is no longer held once it has run.
                allPermissionGrantedFun = null
                LiveEventBus.get<String>("ALL_USB_PERMISSION_GRANTED").post("")
            } else {
                isRequestingUsbPermission = false
                allPermissionGrantedFun = null
                requestingUsbList.clear()
            }
        } catch (e: Exception) {
            ExceptionHandler.handleException(e)
            allPermissionGrantedFun = null
        }
    }

    /**
     * Requests only the head of the queue; the next request waits for onUsbPermissionGranted. Both
     * callers reach this only with a non-empty queue. Request code 0 with FLAG_UPDATE_CURRENT
     * makes every request reuse and update the same PendingIntent.
     */
    private fun requestNextPermission(usbManager: UsbManager) {
        logcat { "requestNextPermission" }
        usbManager.requestPermission(
            requestingUsbList.firstOrNull(),
            PendingIntent.getBroadcast(
                BaseApplication.appContext,
                0,
                Intent(ACTION_USB_PERMISSION),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    /**
     * Reports a printed job as successful. Errors are only printed as a stack trace, so a failed
     * report is not sent again here.
     */
    fun sendPrintSuccess(id: String){
        try {
            if (isUseHttp){
                PrintLogUtil.d("sendPrintSuccess:isUseHttp:$id")
                viewModelScope.launch(
                    exceptionHandler,
                    block = AppViewModelSendPrintSuccessInlinedLaunchRequestClosure(this, this, id)
                )
            }else{
                PrintLogUtil.d("sendPrintSuccess:ws:$id")
                // The websocket message carries one PRINT_RESULT entry for this id, with success
                // set to true.
                val wsMessage = WsMessage(
                    msgType = MsgTypeEnum.PRINT_RESULT,
                    result = mutableSetOf(PrintResult(
                        id = id,
                        success = true
                    ))
                )
                val toJson = wsMessage.toJson()
                websocketManager.sendMessage(toJson)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    override fun onCleared() {
        super.onCleared()
        // This removal pairs with observeForever in init; without it, the event bus would keep
        // this view model reachable.
        LiveEventBus.get<Boolean>("IS_WEBSOCKET_USE_BACKUP").removeObserver(backupObserver)
    }

    /**
     * The value is set inside a coroutine, so isCouponPage shows it only after the launch has run.
     */
    fun setCouponPage(isCouponPage: Boolean) {
        viewModelScope.launch {
            _isCouponPage.value = isCouponPage
        }
    }

    /**
     * Flips the value instead of setting true, because a StateFlow ignores a value equal to its
     * current one; this way each call gives collectors a new value.
     */
    fun setForcePreOrder() {
        _forcePreOrderTrigger.value = !_forcePreOrderTrigger.value
    }

    fun reConnectWeighManagerUsb() {
        UploadLogUtil.addLogToPush("weigh", "reConnectWeighManagerUsb by AppViewModel")
        viewModelScope.launch(Dispatchers.IO, block = AppViewModelReConnectWeighManagerUsbClosure())
    }

    /**
     * Logs out in memory first, then deletes the stored login response, shop and brand keys so
     * that no saved session remains.
     */
    fun onTokenInvalid() {
        logOut()
        mmkv().removeValuesForKeys(
            //退出登录
            arrayOf(
                "key_local_login_response",
                "key_local_shop_info_v2",
                "key_local_brand_info"
            )
        )
    }
}
