/*
 * Backs the connection-type picker for adding a printer. Creating it starts a Sunmi device scan.
 * The offered connection types are derived from the scan's available-device flow together with the
 * printer type. The chosen type is written back to the shared create repository.
 */
package com.raldenex.pos.module.setting.print.addType

import androidx.lifecycle.SavedStateHandle
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.data.repos.print.SunmiDeviceRepo
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class PrinterAddTypeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sunmiDeviceRepo: SunmiDeviceRepo,
    private val printerCreateRepo: PrinterCreateRepository
) : BaseViewModel() {

    private val _methods = MutableStateFlow(mutableListOf<PayMethodModelEnum>())
    val methods: StateFlow<List<PayMethodModelEnum>> = _methods

    /**
     * Read once at construction, so types compares against this captured value and not any later
     * change in the repository.
     */
    val printerType = printerCreateRepo.printerType

    init {
        sunmiDeviceRepo.startScan()
    }

    // Sunmi is offered only for receipt printers when a Sunmi device is available
    val types: Flow<List<PrinterConnectEnum>> = sunmiDeviceRepo.availableDevice.map {
        // Fixed display order: Usb, Port, Cloud, Bluetooth. For a Receipt printer with a detected
        // device, Sunmi is added fifth; otherwise the list has four entries.
        val result = mutableListOf(
            PrinterConnectEnum.Usb,
            PrinterConnectEnum.Port,
            PrinterConnectEnum.Cloud,
            PrinterConnectEnum.Bluetooth
        )

        if (printerType == PrinterTypeEnum.Receipt && it != null) {
            result.add(PrinterConnectEnum.Sunmi)
        }

        return@map result
    }

    /**
     * Reads the flow's current value at call time, so it can differ from the device behind the
     * most recently emitted types list. It is null when no device is available.
     */
    val sunmiDevice: PrinterPhysicalDevice? get() = sunmiDeviceRepo.availableDevice.value

    /**
     * Stored on the repository rather than in this view model's own state.
     */
    fun setNavConnectType(connectType: PrinterConnectEnum) {
        printerCreateRepo.connectType = connectType
    }
}
