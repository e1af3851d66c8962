/*
 * Suspending function object that shows loading and waits until preOrderRepo reports that
 * pre-ordering has stopped. It then passes control to PreOrderingCollector, which clears loading
 * and runs the task.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import logcat.LogPriority
import logcat.logcat

/**
 * 显示加载状态，等待预下单结束（取到 isPreOrdering 为 false 时），再执行任务。
 */
internal class OrderViewModelWaitPreOrderClosure3(
    private val viewModel: OrderViewModel,
    private val task: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.logcat(LogPriority.DEBUG) { "route: waitPreOrder" }
        viewModel.loadState.postValue(State(StateType.LOADING))
        viewModel._toShowLoading.emit(true)

        // Because of filter and take(1), the task runs at most once, on the first false value; if
        // false never arrives, this call stays suspended and loading stays shown.
        viewModel.preOrderRepo.isPreOrdering
            .filter { !it }
            .take(1)
            .collect(
                PreOrderingCollector(
                    scope = scope,
                    viewModel = viewModel,
                    task = task
                )
            )
    }
}
