/*
 * Suspending request body that posts LOADING, awaits the quick-entry repository's
 * queryAllQuickEntries, then posts SUCCESS to the base view model's loadState.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.CoroutineScope

/**
 * 查询全部快捷单
 */
class OrderViewModelQueryAllQuickEntriesInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // If this call throws, the SUCCESS post below is skipped.
        viewModel.quickEntryRepo.queryAllQuickEntries()
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
