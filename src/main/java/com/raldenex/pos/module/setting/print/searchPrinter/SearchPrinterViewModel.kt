/*
 * Backs the screen that searches for USB or Bluetooth printers. The connection type and printer
 * type come from PrinterCreateRepository, and an optional bound device comes from the saved state.
 * These are fixed at construction and decide which repository's device list and searching flag are
 * exposed, and how device ids are built. refresh starts a scan. selectDevice connects Bluetooth
 * devices before passing the device on through toEditPage. printerTestPage prints with the saved
 * temporary config or with defaults for the printer type. UI events go out through shared flows
 * that have no replay.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.data.repos.print.BluetoothDeviceRepo
import com.raldenex.pos.data.repos.print.UsbDeviceRepo
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.module.setting.print.IPrintTestPageHelper
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import com.raldenex.pos.module.setting.print.edit.TempPrinterSettingConfig
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.printerManager.PrinterFactory
import com.raldenex.pos.print.util.PrintLogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import logcat.logcat

@HiltViewModel
class SearchPrinterViewModel @Inject constructor(
  val savedStateHandle: SavedStateHandle,
  printerCreateRepo: PrinterCreateRepository,
  internal val usbDeviceRepo: UsbDeviceRepo,
  internal val bluetoothDeviceRepo: BluetoothDeviceRepo,
  private val printTestPageHelper: IPrintTestPageHelper,
  internal val printerListRepo: PrinterListRepository,
) : BaseViewModel() {
  val connectType: PrinterConnectEnum = printerCreateRepo.connectType
  val printerType: PrinterTypeEnum = printerCreateRepo.printerType

  /**
   * Read once from the saved state under bindDevice. A null value makes isBindDeviceOnline stay
   * false and allows toShowUsbEmpty to become true.
   */
  val bindDevice: PrinterDeviceInfo? =
    savedStateHandle.get<PrinterDeviceInfo>("bindDevice")

  /**
   * Runs a single connection check on IO when it is first collected (Lazily). It starts as false
   * and holds that value until the check emits.
   */
  val isBindDeviceOnline: StateFlow<Boolean> =
    flow<Boolean> {
        if (bindDevice == null) {
          emit(false)
        } else {
          emit(printerListRepo.isPrinterDeviceConnected(connectType, bindDevice))
        }
      }
      .flowOnIO()
      .catchAll()
      .stateIn(viewModelScope, SharingStarted.Lazily, false)

  /**
   * Computed once at construction, so it depends on connectType already being set above, since
   * getUniqueCode branches on it. The device-list filters read it again each time a new list
   * arrives.
   */
  val bindDeviceId = getUniqueCode(bindDevice)

  /**
   * Chosen once by connectType. USB uses its own repository and filter, and every other type,
   * including Port and Sunmi, gets the Bluetooth repository and filter.
   */
  val availableDevice: Flow<List<PrinterPhysicalDevice>> =
    if (connectType == PrinterConnectEnum.Usb) {
      SearchPrinterViewModelSpecialInlinedMapClosure(usbDeviceRepo.availableDevices, this)
    } else {
      SearchPrinterViewModelSpecialInlinedMapClosure2(bluetoothDeviceRepo.availableDevices, this)
    }

  /**
   * Uses the same split as availableDevice, so any non-USB type reports Bluetooth's searching
   * state.
   */
  val isSearching: StateFlow<Boolean> =
    if (connectType == PrinterConnectEnum.Usb) {
      usbDeviceRepo.isSearching
    } else {
      bluetoothDeviceRepo.isSearching
    }

  /**
   * True only for USB with no bound device, no search running and an empty list, for example a
   * finished USB scan that found nothing. shareIn without replay means a collector that subscribes
   * after an emission waits for the next change.
   */
  val toShowUsbEmpty: Flow<Boolean> =
    combine(
        isSearching,
        availableDevice,
      ) { isSearch, list ->
        connectType == PrinterConnectEnum.Usb &&
          bindDevice == null &&
          !isSearch &&
          list.isEmpty()
      }
      .shareIn(viewModelScope, SharingStarted.Lazily)

  val isUsbEmptyRefreshEnabled: Flow<Boolean> = SearchPrinterViewModelSpecialInlinedMapClosure3(availableDevice)

  /**
   * No replay and no buffer, so emit suspends until current collectors take the value, and the
   * value is dropped if none are collecting.
   */
  private val _isShowLoading: MutableSharedFlow<Boolean> = MutableSharedFlow()
  val isShowLoading: SharedFlow<Boolean> = _isShowLoading.asSharedFlow()
  private val _toEditPage: MutableSharedFlow<PrinterPhysicalDevice> = MutableSharedFlow()
  val toEditPage: SharedFlow<PrinterPhysicalDevice> = _toEditPage.asSharedFlow()

  /**
   * delayMills is awaited inside the launched SearchPrinterViewModelRefreshClosure before any scan
   * or permission check starts.
   */
  fun refresh(delayMills: Long = 100) {
    viewModelScope.launch(exceptionHandler, block = SearchPrinterViewModelRefreshClosure(delayMills, this))
  }

  fun onUsbDeviceChanged() {
    refresh(100)
  }

  fun printerTestPage(printerDevice: PrinterPhysicalDevice) {
    viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
      val tempConfig = savedStateHandle.get<TempPrinterSettingConfig>("tempConfig")

      // Without a saved config, fall back to the default size for the printer type
      val width = tempConfig?.width ?: if (printerType == PrinterTypeEnum.Receipt) 58 else 30
      // Example: a label printer with no saved config prints 30 wide by 40 high, while a receipt
      // printer prints 58 wide with height 0.
      val height = tempConfig?.height ?: if (printerType == PrinterTypeEnum.Receipt) 0 else 40
      val beepCount = tempConfig?.beepCount ?: 1
      val beepDuration = tempConfig?.beepDuration ?: 1
      // Runs on IO. The device is described only by deviceInfo from
      // PrinterSettingUtil.getDeviceType, and no IP address is passed.
      printTestPageHelper.printerTestPage(
        connectEnum = connectType,
        printerTypeEnum = printerType,
        width = width,
        height = height,
        beepTimes = beepCount,
        beepMills = beepDuration,
        ip = null,
        deviceInfo = PrinterSettingUtil.getDeviceType(printerDevice),
      )
    }
  }

  /**
   * Stops only the Bluetooth scan, whatever connectType is.
   */
  fun cancelScan() {
    bluetoothDeviceRepo.stopScan()
  }

  /**
   * For Bluetooth, scanning stops before connecting, and the loading flag is set around the
   * connection. Every type then emits the device on toEditPage, after the connection call returns.
   */
  fun selectDevice(device: PrinterPhysicalDevice) {
    logcat { "addDevice:$device" }
    viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
      if (connectType == PrinterConnectEnum.Bluetooth) {
        _isShowLoading.emit(true)
        cancelScan()
        val message =
          PrintMessageContent.getEmptyPrintMessageContent(printerType, connectType)
        // Connects by the chosen device's Bluetooth address with an empty message and isShowResult
        // false. A device without a Bluetooth address passes null here.
        PrinterFactory.createPrinter(
          msg = message,
          null,
          type = printerType.serverCode,
          connectType = connectType.serverCode,
          ipStr = null,
          isShowResult = false,
          manualBtAddress = device.bluetoothDevice?.address,
        )
        _isShowLoading.emit(false)
      }
      _toEditPage.emit(device)
    }
  }

  /**
   * Builds the id that the list filters compare against. USB joins product id, vendor id and
   * serial with no separator, so idProduct 1234, idVendor 5678 and serial A1 give 12345678A1, and
   * a missing part becomes the text null. Bluetooth turns a missing identifier into the text null,
   * and Port turns it into an empty string. Any exception is logged and yields an empty string.
   */
  fun getUniqueCode(deviceInfo: PrinterDeviceInfo? = null): String {
    return try {
      when (connectType) {
        PrinterConnectEnum.Usb ->
          "${deviceInfo?.deviceDescriptor?.idProduct}${deviceInfo?.deviceDescriptor?.idVendor}${deviceInfo?.serialNumber}"

        PrinterConnectEnum.Port -> deviceInfo?.identifier ?: ""

        PrinterConnectEnum.Bluetooth -> deviceInfo?.identifier.toString()

        // The built-in printer always uses the same fixed identifier
        PrinterConnectEnum.Sunmi -> "00:11:22:33:44:55"

        else -> ""
      }
    } catch (e: Exception) {
      PrintLogUtil.uploadLog("getUniqueCode:fail:$e")
      ""
    }
  }
}
