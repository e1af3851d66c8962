/*
 * Confirms an Ethernet printer form. It builds the IP string from the view model and hands it to
 * either editPrinter or addPrinter, depending on isEditMode, between LOADING and SUCCESS posts.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.baselib.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 *  @desc:   确认以太网
 */
class PrinterEditViewModelConfirmIpInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PrinterEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.LOADING))
        // The address is computed once and shared by both branches, so edit and add always receive
        // the same string.
        val ip = viewModel.getIpStr()
        if (viewModel.isEditMode) viewModel.editPrinter(ip) else viewModel.addPrinter(ip = ip)
        baseViewModel.loadState.postValue(com.raldenex.baselib.mvvm.State(type = com.raldenex.baselib.mvvm.StateType.SUCCESS))
    }
}
