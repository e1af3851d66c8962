/*
 * Backs the printer list screen by exposing the repository's receipt and label printer lists, each
 * passed through mapAdd with an itemType-1 model, and by running printer actions in viewModelScope
 * under exceptionHandler. The delete and clear actions post LOADING, call the repository, reload
 * the list and post SUCCESS. The two setNav methods only store the chosen values on
 * PrinterCreateRepository.
 */
package com.raldenex.pos.module.setting.print.list

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.mapAdd
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PrinterListViewModel @Inject constructor(
    val repo: PrinterListRepository,
    private val printerCreateRepo: PrinterCreateRepository,
) : BaseViewModel() {

    /**
     * PrinterSettingAdapter maps an itemType of 1 to its add-printer layout instead of a printer
     * row, and tagPrinters below uses the same marker.
     */
    val receiptPrinters = repo.receiptPrinters.mapAdd(PrinterSettingModel().also {
        it.itemType = 1
    })

    val tagPrinters = repo.tagPrinters.mapAdd(PrinterSettingModel().also {
        it.itemType = 1
    })

    /**
     * Connection status is refreshed only after the Bluetooth connect call returns, so the status
     * reflects that connect attempt.
     */
    fun refreshStatus() {
        viewModelScope.launch(exceptionHandler) {
            repo.connectAllBluetoothPrinter()
            refreshPrinterConnectStatus()
        }
    }

    fun refreshPrinterConnectStatus() {
        repo.refreshPrinterConnectStatus()
    }

    fun queryPrinterList() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.queryPrinterList()
        loadState.postValue(State(StateType.SUCCESS))
    }

    /**
     * queryPrinterList launches its own coroutine and posts its own LOADING and SUCCESS states
     * while it reloads the list.
     */
    fun deletePrinter(printer: PrinterSettingModel) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.deletePrinter(printer)
        queryPrinterList()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun clearTask(printerId: Long) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.cleanPrinterTask(printerId)
        queryPrinterList()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun setNavPrinterType(printerType: PrinterTypeEnum) {
        printerCreateRepo.printerType = printerType
    }

    fun setNavConnectType(connectType: PrinterConnectEnum) {
        printerCreateRepo.connectType = connectType
    }
}
