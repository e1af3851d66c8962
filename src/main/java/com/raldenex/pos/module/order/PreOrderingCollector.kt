/*
 * Receives the single "not pre-ordering" value from the waitPreOrder chain, sets the page state to
 * SUCCESS, hides loading, and then runs the task. The emitted value itself is ignored.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logcat.LogPriority
import logcat.logcat

/**
 * waitPreOrder 的等待结果收集器：
 * 打印调试日志后，将页面 [com.raldenex.baselib.mvvm.State] 置为成功、结束转圈，再执行后续任务。
 */
class PreOrderingCollector(
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
    private val task: suspend () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.logcat(LogPriority.DEBUG) { "route: isPreOrdering in collect" }
        viewModel.loadState.postValue(State(StateType.SUCCESS))
        viewModel._toShowLoading.emit(false)
        // This runs inside collect, so the caller's invoke returns only after the task finishes.
        task()
    }
}
