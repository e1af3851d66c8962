/*
 * Confirms a cloud printer form. It posts LOADING, then edits or adds through the view model
 * depending on isEditMode, and posts SUCCESS once that call returns.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.baselib.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 *  @desc:   确认云打印
 */
class PrinterEditViewModelConfirmCloudInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PrinterEditViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.LOADING))
        // Only the add path reads snValue and keyValue at this moment; the edit path passes
        // neither value, so it uses editPrinter's defaults.
        if (viewModel.isEditMode) viewModel.editPrinter() else viewModel.addPrinter(sn = viewModel.snValue.value,key = viewModel.keyValue.value)


        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.SUCCESS))
    }
}
