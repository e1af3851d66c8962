/*
 * Runs the save-edits request as a suspend block. It posts loading, then passes the printer being
 * edited and the current form values to the repository. After that it refreshes the printer list,
 * shows a toast, signals navigation back and posts success.
 */
package com.raldenex.pos.module.setting.print.edit

import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.CoroutineScope

/**
 *  @desc:   编辑打印机
 */
class PrinterEditViewModelEditPrinterInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PrinterEditViewModel,
    private val ip: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.LOADING))
        // editedPrinter!! throws if no printer is set, before the repository is reached. Brand,
        // printer type and connect type are not sent, so only the name, paper, direction, beep
        // settings, ip and bound device can change.
        viewModel.editRepo.editPrinter(
            printer = viewModel.editedPrinter!!,
            printerName = viewModel.printerName.value,
            paperSize = viewModel.selectedSize.value,
            direction = viewModel.selectedDirection.value,
            beepCount = viewModel.selectedBeepCount.value,
            beepDuration = viewModel.selectedBeepDuration.value,
            ip = ip,
            deviceInfo = viewModel.bindDevice.value
        )
        // 刷新列表
        LiveEventBus.get<Boolean>("UPDATE_PRINTER_LIST").post(true)
        showToast("保存成功")
        // 跳转回上级页面
        viewModel._toBack.emit(true)

        // Posted only after the repository call and the back signal have both completed; any
        // exception earlier leaves LOADING as the last state posted here.
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.SUCCESS))
    }
}
