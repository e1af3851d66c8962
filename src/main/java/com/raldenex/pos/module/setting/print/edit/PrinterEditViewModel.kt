/*
 * Backs the screen that adds or edits one printer setting. The connect type and printer type come
 * from PrinterCreateRepository. The SavedStateHandle supplies either the chosen physical device in
 * add mode or the existing PrinterSettingModel in edit mode, and that choice sets the title, which
 * fields are locked and the starting values. Each input lives in a MutableStateFlow, and each
 * picker keeps an index flow plus a StateFlow of the selected item built from that index.
 * confirm() checks the inputs and launches the save path for the current connect type, while
 * printerTestPage() and getTempConfig() turn the same selections into paper size and beep values.
 */
package com.raldenex.pos.module.setting.print.edit

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.IpUtil
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toMutableStateFlow
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager
import com.raldenex.pos.data.model.PrinterBeepCountEnum
import com.raldenex.pos.data.model.PrinterBeepDurationEnum
import com.raldenex.pos.data.model.PrinterBrandEnum
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterDirectionEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import com.raldenex.pos.data.repos.setting.PrinterEditRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.module.setting.print.IPrintTestPageHelper
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PrinterEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val editRepo: PrinterEditRepository,
    private val gson: Gson,
    private val printTestPageHelper: IPrintTestPageHelper,
    private val bluetoothAdapter: BluetoothAdapter,
    private val printerCreateRepo: PrinterCreateRepository,
    private val btBroadcastManager: BtBroadcastManager,
    internal val printerListRepo: PrinterListRepository,
) : BaseViewModel() {

    /**
     * Property initializers run in declaration order, so connectEnum and printerType must stay
     * above every property that reads them, including title and sizeList.
     */
    val connectEnum: PrinterConnectEnum = printerCreateRepo.connectType

    val printerType: PrinterTypeEnum = printerCreateRepo.printerType

    /**
     * Present in add mode; initPhysicalDevice dereferences it with !! when editedPrinter is null.
     */
    val selectedPhysicalDevice: PrinterPhysicalDevice? =
        savedStateHandle.get<PrinterPhysicalDevice>("physicalDevice")

    internal val editedPrinter: PrinterSettingModel? =
        savedStateHandle.get<PrinterSettingModel?>("editedPrinter")

    /**
     * True exactly when an existing printer was passed in; it drives the locks, the title and the
     * seeding of every flow below.
     */
    internal val isEditMode = editedPrinter != null

    val isBrandClickable = !isEditMode
    /**
     * Brand and SN are fixed once a printer exists, so both can only be picked while adding.
     */
    val isSnClickable = !isEditMode

    val isSnItemVisible: Boolean = connectEnum == PrinterConnectEnum.Cloud
    val isDeviceItemVisible: Boolean =
        connectEnum == PrinterConnectEnum.Usb || connectEnum == PrinterConnectEnum.Bluetooth || connectEnum == PrinterConnectEnum.Sunmi
    /**
     * Sunmi shows the device row but cannot change it; only USB and Bluetooth devices can be
     * re-picked.
     */
    val isDeviceItemChangeable =
        connectEnum == PrinterConnectEnum.Usb || connectEnum == PrinterConnectEnum.Bluetooth
    val isPortItemVisible: Boolean = connectEnum == PrinterConnectEnum.Port

    val isPrintTestPageVisible = connectEnum != PrinterConnectEnum.Cloud

    val isBeepCountVisible = connectEnum != PrinterConnectEnum.Cloud

    /**
     * Must come after printerType, which initTitle reads as a field rather than a parameter.
     */
    val title = initTitle(isEditMode, connectEnum)

    internal val brandEnums = editRepo.getBrandEnums(connectEnum)
    /**
     * map keeps order, so index i in brandTitles names brandEnums[i]; selectedBrandIndex relies on
     * this.
     */
    val brandTitles = brandEnums.map { it.title }.toMutableList()

    /**
     * Each size from the repository becomes a label, e.g. 58 becomes "58 mm", and
     * selectedSizeIndex matches the saved paperSize against these labels.
     */
    val sizeList: MutableList<String> = editRepo.getSizeList(printerType)
        .map {
            "$it mm"
        }.toMutableList()

    val directionList = PrinterDirectionEnum.values()

    internal val beepCountList = PrinterBeepCountEnum.values()
    internal val beepDurationList = PrinterBeepDurationEnum.values()

    val beepTimesTitles = beepCountList.map { it.title }.toMutableList()
    val beepDurationTitles = beepDurationList.map { it.title }.toMutableList()

    // 用户输入部分
    val printerName = flow {
        // Seeded once from the edited printer's name, or empty when adding; SharingStarted.Eagerly
        // starts it at construction.
        emit(editedPrinter?.printerName ?: "")
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    ).toMutableStateFlow()

    val snValue = MutableStateFlow("")
    val keyValue = MutableStateFlow("")
    val ip1Value = MutableStateFlow("")
    val ip2Value = MutableStateFlow("")
    val ip3Value = MutableStateFlow("")
    val ip4Value = MutableStateFlow("")
    /**
     * New network printers start on port 9100 until handleIp overwrites it from a parsed address.
     */
    val portValue = MutableStateFlow("9100")

    // 选中部分
    val selectedBrandIndex = flow {
        // The index is looked up by title, so a saved brand name missing from brandTitles falls
        // back to index 0 instead of -1.
        if (editedPrinter == null) {
            emit(0)
        } else {
            val brandIndex = brandTitles.indexOf(editedPrinter.printerBrand)
            emit(if (brandIndex != -1) brandIndex else 0)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    ).toMutableStateFlow()

    /**
     * Its value before the first mapping is FeiE, which isParamsAvailable treats as needing a key.
     */
    val selectedBrand = PrinterEditViewModelSpecialInlinedMapClosure(selectedBrandIndex, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PrinterBrandEnum.FeiE)

    val selectedSizeIndex = flow {
        if (editedPrinter == null) {
            emit(0)
        } else {
            var sizeIndex = sizeList.indexOfFirst {
                // paperSize must be stored in the same "N mm" form as sizeList, otherwise the
                // picker falls back to the first size.
                it == editedPrinter.paperSize
            }
            emit(if (sizeIndex != -1) sizeIndex else 0)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    ).toMutableStateFlow()

    val selectedSize = PrinterEditViewModelSpecialInlinedMapClosure2(selectedSizeIndex, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val selectedDirectionIndex = flow {
        if (editedPrinter == null) {
            emit(0)
        } else {
            // A printer saved as not forward selects index 1; any other printer selects index 0.
            emit(if (!editedPrinter.isDirectionForward) 1 else 0)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    ).toMutableStateFlow()

    val selectedDirection = PrinterEditViewModelSpecialInlinedMapClosure3(selectedDirectionIndex, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PrinterDirectionEnum.Forward)

    // 鸣哨次数
    val selectedBeepCountIndex = flow {
        if (editedPrinter == null) {
            // New printers default to index 1 of beepCountList. When editing, the saved beepCount
            // is matched by count and falls back to index 1 if no entry matches; the stateIn value
            // 0 holds only until this first emission.
            emit(1)
        } else {
            val pos = beepCountList.indexOfFirst {
                it.count == editedPrinter.deviceInfo?.beepCount
            }
            emit(if (pos != -1) pos else 1)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    ).toMutableStateFlow()

    val selectedBeepCount = PrinterEditViewModelSpecialInlinedMapClosure4(selectedBeepCountIndex, this).stateIn(
        viewModelScope, SharingStarted.Eagerly, PrinterBeepCountEnum.NoBeep
    )

    // 鸣哨时长
    val selectedBeepDurationIndex = flow {
        if (editedPrinter == null) {
            emit(0)
        } else {
            val pos = beepDurationList.indexOfFirst {
                // Compared by duration value; a missing deviceInfo or an unmatched duration
                // selects index 0.
                it.duration == editedPrinter.deviceInfo?.beepDuration
            }
            emit(if (pos != -1) pos else 0)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    ).toMutableStateFlow()

    val selectedBeepDuration = PrinterEditViewModelSpecialInlinedMapClosure5(selectedBeepDurationIndex, this).stateIn(
        viewModelScope, SharingStarted.Eagerly, PrinterBeepDurationEnum.Time100
    )

    val isDirectionVisible = printerType == PrinterTypeEnum.Tag

    /**
     * Derived from selectedBeepCount, so it is re-evaluated each time the beep count changes.
     */
    val isBeepDurationVisible = flow { selectedBeepCount.collect(PrinterBeepEnabledFlowCollector(this, this@PrinterEditViewModel)) }

    val isEdtKeyVisible = PrinterEditViewModelSpecialFlow7(selectedBrand, this)

    /**
     * Holds the device the printer is bound to. initPhysicalDevice sets it, updateDevice replaces
     * it, and both printing and isBindDeviceOnline read it.
     */
    private val _bindDevice = MutableStateFlow(PrinterDeviceInfo())
    val bindDevice: StateFlow<PrinterDeviceInfo> = _bindDevice

    /**
     * Errors are caught and work moves to IO; the state reads false until the derived flow first
     * emits.
     */
    val isBindDeviceOnline = PrinterEditViewModelSpecialFlow8(bindDevice, this)
        .catchAll().flowOnIO().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * MutableSharedFlow() has no replay, so a value emitted while nothing collects is dropped;
     * internal visibility lets other classes in the module emit.
     */
    internal val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    internal val _toBindStall = MutableSharedFlow<Long>()
    val toBindStall: SharedFlow<Long> = _toBindStall

    /**
     * Placed after all properties so the flows that initDetails writes already exist.
     * initPhysicalDevice goes first because, for a new Port printer, initDetails reads the address
     * from bindDevice.
     */
    init {
        initPhysicalDevice()
        initDetails()
    }

    private fun initDetails() {
        viewModelScope.launch(exceptionHandler) {
            when (connectEnum) {
                PrinterConnectEnum.Port -> {
                    if (editedPrinter == null) {
                        // A new network printer takes its address from the bound device's
                        // identifier, and an edited one takes it from its saved ip; a null value
                        // leaves the defaults.
                        bindDevice.value.identifier?.let {
                            handleIp(it)
                        }
                    } else {
                        editedPrinter.ip?.let {
                            handleIp(it)
                        }
                    }
                }

                PrinterConnectEnum.Cloud -> {
                    snValue.value = editedPrinter?.printerSn ?: ""
                }

                else -> {}
            }
        }
    }

    private fun initPhysicalDevice() {
        viewModelScope.launch(exceptionHandler) {
            _bindDevice.value = if (editedPrinter == null) {
                // Add mode derives the device info from the picked physical device. In edit mode a
                // Cloud printer gets an empty PrinterDeviceInfo, and any other type is rebuilt
                // from its stored JSON with Gson.
                PrinterSettingUtil.getDeviceType(selectedPhysicalDevice!!)
            } else {
                if (editedPrinter.connectType == PrinterConnectEnum.Cloud) {
                    PrinterDeviceInfo()
                } else {
                    gson.fromJson(editedPrinter.deviceInfoStr, PrinterDeviceInfo::class.java)
                }
            }
        }
    }

    private fun handleIp(it: String) {
        // parseIPAddress must return at least five parts, four octets then the port. Any exception
        // reaches the launching coroutine's exceptionHandler.
        val ipConfig = IpUtil.parseIPAddress(it)
        ip1Value.value = ipConfig[0]
        ip2Value.value = ipConfig[1]
        ip3Value.value = ipConfig[2]
        ip4Value.value = ipConfig[3]
        portValue.value = ipConfig[4]
    }


    private fun initTitle(isEditMode: Boolean, connectEnum: PrinterConnectEnum): String {
        // Prefixes the word for edit or add, chosen by isEditMode, to the title PrinterSettingUtil
        // gives for this connect type and printer type.
        return "${if (isEditMode) "编辑" else "添加"}${PrinterSettingUtil.getSettingTitle(connectEnum, printerType)}"
    }

    fun getIpStr() =
        "${ip1Value.value}.${ip2Value.value}.${ip3Value.value}.${ip4Value.value}:${portValue.value}"

    /**
     * Returns the launched Job. The request runs in a helper that receives this view model and the
     * optional ip, with failures routed to exceptionHandler.
     */
    internal fun editPrinter(ip: String? = null) = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelEditPrinterInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel, ip)(this)
    }

    internal fun addPrinter(
        sn: String? = null, key: String? = null, ip: String? = null
    ) =
        viewModelScope.launch(exceptionHandler) {
            // sn, key and ip default to null, so each connect type passes only the values it uses.
            PrinterEditViewModelAddPrinterInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel, sn, key, ip)(this)
        }

    private fun confirmCloud() = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelConfirmCloudInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel)(this)
    }

    private fun confirmIp() = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelConfirmIpInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel)(this)
    }

    private fun confirmUsb() = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelConfirmUsbInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel)(this)
    }

    private fun confirmSunmi() = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelConfirmSunmiInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel)(this)
    }

    private fun confirmBluetooth() = viewModelScope.launch(exceptionHandler) {
        PrinterEditViewModelConfirmBluetoothInlinedLaunchRequestClosure(this@PrinterEditViewModel, this@PrinterEditViewModel)(this)
    }

    private fun isParamsAvailable(): Boolean {
        // Each failed check shows a toast and returns false at once, so only the first problem is
        // reported.
        if (printerName.value.isBlank()) {
            "打印机名称不能为空".showToast()
            return false
        }
        when (connectEnum) {
            PrinterConnectEnum.Cloud -> {
                if (snValue.value.isBlank()) {
                    "打印机编号不能为空".showToast()
                    return false
                }
                // A key is required only when adding a FeiE printer; editing or other brands skip
                // it.
                if (!isEditMode && selectedBrand.value == PrinterBrandEnum.FeiE && keyValue.value.isBlank()) {
                    "打印机KEY不能为空".showToast()
                    return false
                }
            }

            PrinterConnectEnum.Port -> {
                // Only the last two octets are checked here, while isTestPrintParamsAvailable
                // requires all four.
                if (ip3Value.value.isBlank() || ip4Value.value.isBlank()) {
                    "打印机IP不能为空".showToast()
                    return false
                }
                if (portValue.value.isBlank()) {
                    "打印机端口不能为空".showToast()
                    return false
                }
            }

            else -> {}
        }

        return true
    }

    private fun isTestPrintParamsAvailable(): Boolean {
        if (connectEnum == PrinterConnectEnum.Port) {
            // Only network printers need an address to print a test page; other connect types pass
            // straight through.
            if (ip1Value.value.isBlank() || ip2Value.value.isBlank() || ip3Value.value.isBlank() || ip4Value.value.isBlank()) {
                "打印机IP不能为空".showToast()
                return false
            }
            if (portValue.value.isBlank()) {
                "打印机端口不能为空".showToast()
                return false
            }
        }
        return true
    }

    fun confirm() {
        // Nothing is launched when validation fails. Connect types without a branch below do
        // nothing.
        if (!isParamsAvailable()) {
            return
        }
        when (connectEnum) {
            PrinterConnectEnum.Cloud -> confirmCloud()
            PrinterConnectEnum.Port -> confirmIp()
            PrinterConnectEnum.Usb -> confirmUsb()
            PrinterConnectEnum.Bluetooth -> confirmBluetooth()
            PrinterConnectEnum.Sunmi -> confirmSunmi()
            else -> {}
        }
    }

    fun updateDevice(device: PrinterPhysicalDevice) {
        // Replacing the value makes isBindDeviceOnline re-check the new device, and later test
        // pages use it.
        _bindDevice.value = PrinterSettingUtil.getDeviceType(device)
    }

    fun printerTestPage() {
        // Validation runs inside the IO coroutine, so a failed check ends the launch without
        // printing.
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            if (!isTestPrintParamsAvailable()) {
                return@launch
            }
            // Only network printers send an address; all others pass null and rely on deviceInfo.
            val ipStr = if (connectEnum == PrinterConnectEnum.Port) {
                getIpStr()
            } else {
                null
            }
            // The selected "N mm" label is turned into a width and height pair for this printer
            // type.
            val sizePair = PrinterSettingUtil.getPaperSize(selectedSize.value, printerType)
            printTestPageHelper.printerTestPage(
                connectEnum = connectEnum,
                printerTypeEnum = printerType,
                width = sizePair.first,
                height = sizePair.second,
                beepTimes = selectedBeepCount.value.count,
                beepMills = selectedBeepDuration.value.duration,
                ip = ipStr,
                deviceInfo = bindDevice.value
            )
        }
    }

    /**
     * Builds the same paper size and beep values that printerTestPage sends, without an address or
     * device.
     */
    fun getTempConfig(): TempPrinterSettingConfig {
        val pair = PrinterSettingUtil.getPaperSize(selectedSize.value, printerType)
        return TempPrinterSettingConfig(
            width = pair.first,
            height = pair.second,
            beepCount = selectedBeepCount.value.count,
            beepDuration = selectedBeepDuration.value.duration
        )
    }

}
