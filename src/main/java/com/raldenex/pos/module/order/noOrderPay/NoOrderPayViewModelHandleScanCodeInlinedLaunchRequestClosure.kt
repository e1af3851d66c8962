/*
 * Wraps scan-code handling in a loading indicator: it posts LOADING, hands the scanned text in msg
 * to makeOrderRepo.handleScanCode, and posts SUCCESS once that suspend call returns.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class NoOrderPayViewModelHandleScanCodeInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: NoOrderPayViewModel,
    private val msg: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 开启加载框
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        viewModel.makeOrderRepo.handleScanCode(msg)

        // 关闭加载框
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))

    }
}
