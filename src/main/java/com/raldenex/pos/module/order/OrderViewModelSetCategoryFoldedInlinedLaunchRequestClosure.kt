/*
 * Runs as a suspend block that emits the given folded flag to isCategoryFolded, with a LOADING
 * state posted before it and SUCCESS after it.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderViewModelSetCategoryFoldedInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val orderViewModel: OrderViewModel,
    private val folded: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // SUCCESS is posted only after this emit returns.
        orderViewModel.isCategoryFolded.emit(folded)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
