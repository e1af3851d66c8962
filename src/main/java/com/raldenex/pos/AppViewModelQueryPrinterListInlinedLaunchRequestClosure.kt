/*
 * Coroutine body for queryPrinterList: posts LOADING, awaits printerListRepo.queryPrinterList,
 * then posts SUCCESS. A throw from the query leaves SUCCESS unposted.
 */
package com.raldenex.pos

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class AppViewModelQueryPrinterListInlinedLaunchRequestClosure(
    private val viewModel: BaseViewModel,
    private val appViewModel: AppViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //loading状态
        viewModel.loadState.postValue(State(StateType.LOADING))
        appViewModel.printerListRepo.queryPrinterList()
        viewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
