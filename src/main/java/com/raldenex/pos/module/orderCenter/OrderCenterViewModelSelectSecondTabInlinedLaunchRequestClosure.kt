/*
 * Suspend block that switches the order center to a given second tab. It posts LOADING to the base
 * view model's load state, tells the repository to select the tab, refreshes the view model, then
 * posts SUCCESS.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.module.orderCenter.model.OrderCenterSecondTabModel

import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelSelectSecondTabInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderCenterViewModel,
    private val secondTab: OrderCenterSecondTabModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.repo.selectSecondTab(secondTab)
        viewModel.refresh()
        // Reached only if both suspend calls return normally; an exception skips this post and
        // leaves LOADING as the last posted state.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
