/*
 * Coroutine body for checkVersionWhenStart. Between LOADING and SUCCESS, it fetches the version
 * model from the repository and passes it to CheckVersionUtil.handleVersionModel with true. A
 * throw from either call skips SUCCESS.
 */
package com.raldenex.pos

import com.allenliu.versionchecklib.v2.extra.CheckVersionUtil
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class AppViewModelCheckVersionWhenStartInlinedLaunchRequestClosure(
    private val viewModel: BaseViewModel,
    private val appViewModel: AppViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //loading状态
        viewModel.loadState.postValue(State(StateType.LOADING))
        val versionModel = appViewModel.repo.checkVersion()
        CheckVersionUtil.handleVersionModel(versionModel, true)
        viewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
