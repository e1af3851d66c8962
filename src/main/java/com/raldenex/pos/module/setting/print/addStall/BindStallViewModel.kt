/*
 * Drives the screen that binds a printer to stalls. It loads the stall lists into the edit
 * repository's flows on creation, and `bindStall` reads those flows. Whether the printer is
 * `Receipt` or another type decides which stall lists and selections are used. Outcomes reach the
 * UI as one-shot events through `toBack` and `toNotifyBind`.
 */
package com.raldenex.pos.module.setting.print.addStall

import androidx.lifecycle.SavedStateHandle
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterStallModel
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository
import com.raldenex.pos.data.repos.setting.PrinterEditRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class BindStallViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    printerCreateRepo: PrinterCreateRepository,
    private val printerEditRepo: PrinterEditRepository,
) : BaseViewModel() {
    /**
     * Read from saved state; `!!` throws if the `printerId` argument is missing.
     */
    val printerId: Long = savedStateHandle["printerId"]!!
    val printType = printerCreateRepo.printerType

    /**
     * Remembers that the empty-selection prompt was shown, so a second empty submit just closes.
     */
    private var isNotified = false
    val posStalls = printerEditRepo.posStalls
    val kitchenStalls = printerEditRepo.kitchenStalls
    val tagStalls = printerEditRepo.tagStalls

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack = _toBack.asSharedFlow()

    private val _toNotifyBind = MutableSharedFlow<Boolean>()
    val toNotifyBind = _toNotifyBind.asSharedFlow()

    /**
     * Fills `posStalls`, `kitchenStalls` and `tagStalls`, which `bindStall` relies on.
     */
    init {
        launchRequest {
            printerEditRepo.queryStalls()
        }
    }

    fun bindStall(
        selectedPosStallIds: List<PrinterStallModel>,
        selectedKitchenStallIds: List<PrinterStallModel>,
        selectedTagIds: List<PrinterStallModel>
    ) = launchRequest {

        val list = if (printType == PrinterTypeEnum.Receipt)
            posStalls.value + kitchenStalls.value
        else
            tagStalls.value

        //没有出票口
        if (list.isEmpty()) {
            // No stalls of this printer's kind exist, so there is nothing to bind.
            _toBack.emit(true)
            return@launchRequest
        }

        // Selections of the other kind are ignored.
        val ids = if (printType == PrinterTypeEnum.Receipt) {
            //小票
            selectedPosStallIds.map { it.id } + selectedKitchenStallIds.map { it.id }
        } else {
            //标签
            selectedTagIds.map { it.id }
        }

        //还没有绑定
        if (ids.isEmpty()) {
            // First empty submit emits `toNotifyBind`; the next emits `toBack`.
            if (isNotified) {
                _toBack.emit(true)
                return@launchRequest
            } else {
                isNotified = true
                _toNotifyBind.emit(true)
                return@launchRequest
            }
        }
        // The toast and `toBack` run only after this call returns.
        printerEditRepo.bindStall(printerId = printerId, stallIds = ids)
        showToast("绑定出票口成功")
        _toBack.emit(true)
    }

}
