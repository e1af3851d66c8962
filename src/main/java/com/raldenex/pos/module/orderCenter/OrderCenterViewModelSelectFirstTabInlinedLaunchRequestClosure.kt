/*
 * Suspend closure that switches the repository to the given first tab and then calls the view
 * model's refresh. It posts LOADING before both steps and SUCCESS after them.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum
import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelSelectFirstTabInlinedLaunchRequestClosure(
    private val baseModel: BaseViewModel,
    private val viewModel: OrderCenterViewModel,
    private val firstTab: OrderCenterFirstTabEnum,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseModel.loadState.postValue(State(StateType.LOADING))
        viewModel.repo.selectFirstTab(firstTab)
        // Called only after selectFirstTab returns, so the refresh follows the tab change.
        viewModel.refresh()
        baseModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
