/*
 * Coroutine body for the HTTP branch of sendPrintSuccess: posts LOADING, awaits repo.printSuccess
 * for the job id, then posts SUCCESS. A throw skips SUCCESS and goes to the exception handler
 * passed at launch.
 */
package com.raldenex.pos

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class AppViewModelSendPrintSuccessInlinedLaunchRequestClosure(
    private val viewModel: BaseViewModel,
    private val appViewModel: AppViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //loading状态
        viewModel.loadState.postValue(State(StateType.LOADING))
        appViewModel.repo.printSuccess(id)
        viewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
