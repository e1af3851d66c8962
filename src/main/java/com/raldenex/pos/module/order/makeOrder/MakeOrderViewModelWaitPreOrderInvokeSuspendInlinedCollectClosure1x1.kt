package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks loading as finished once the pre-order wait emits, then runs the pending task.
 */
class MakeOrderViewModelWaitPreOrderInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: MakeOrderViewModel,
    private val task: () -> Unit
) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored: any emission ends loading, and the pending task runs right
     * after the state is posted.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.loadState.postValue(State(StateType.SUCCESS))
        task()
    }
}
