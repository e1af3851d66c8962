/*
 * Suspend block that puts the order center into search mode. It posts LOADING, switches the
 * repository to search mode, refreshes the view model and posts SUCCESS once both calls return.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelToSearchModeInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderCenterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.repo.toSearchMode()
        viewModel.refresh()
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
