/*
 * Runs the add-printer request as a suspend block. It posts a loading state, then sends the view
 * model's current form values, along with the sn, key and ip given at construction, to the
 * repository. After that it announces the list change, shows a toast, forwards any new id to the
 * stall-binding step and posts success. The form values are read only when the block runs, so they
 * must be filled in before then.
 */
package com.raldenex.pos.module.setting.print.edit

import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.CoroutineScope

/**
 *  @desc:   添加打印机
 */
class PrinterEditViewModelAddPrinterInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PrinterEditViewModel,
    private val sn: String?,
    private val key: String?,
    private val ip: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.LOADING))
        // Each field is read once at call time, so later edits to the form do not affect this
        // request; sn, key and ip are nullable because only some connect types supply them.
        val newPrinterId = viewModel.editRepo.addPrinter(
            printerType = viewModel.printerType,
            connectType = viewModel.connectEnum,
            printerName = viewModel.printerName.value,
            brand = viewModel.selectedBrand.value,
            paperSize = viewModel.selectedSize.value,
            direction = viewModel.selectedDirection.value,
            beepCount = viewModel.selectedBeepCount.value,
            beepDuration = viewModel.selectedBeepDuration.value,
            sn = sn,
            key = key,
            ip = ip,
            deviceInfo = viewModel.bindDevice.value
        )
        // 刷新列表
        LiveEventBus.get<Boolean>("UPDATE_PRINTER_LIST").post(true)
        showToast("新建成功")
        // 跳转绑定档口页面
        newPrinterId?.let { viewModel._toBindStall.emit(it) }

        // Reached only if every step above completed; if addPrinter or the emit throws, LOADING
        // stays the last state this block posted.
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.SUCCESS))
    }
}
