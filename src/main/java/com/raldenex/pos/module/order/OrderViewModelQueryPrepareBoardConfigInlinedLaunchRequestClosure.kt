/*
 * Starts an endless loop that polls the prepare board status every 30 seconds and publishes the
 * timed-out order count as a text message. A flag on the view model stops a second loop from
 * starting while one is marked as running. The loading state is cleared once, after the first
 * poll, whether that poll succeeded or failed.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import logcat.logcat

class OrderViewModelQueryPrepareBoardConfigInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // The flag is set below and nothing here resets it, so every later call on the same view
        // model posts success and returns at once.
        if (viewModel.isQueryingPrepareBoardStatus) {
            baseViewModel.loadState.postValue(State(StateType.SUCCESS))
            return
        }
        viewModel.isQueryingPrepareBoardStatus = true
        var loadingShown = true
        // Poll the prepare board status every 30 seconds
        while (true) {
            try {
                val timeoutOrderCount = viewModel.mRepository.queryPrepareBoardStatus()
                viewModel._overTimeCount.value = "${timeoutOrderCount.timeoutOrderCount}笔订单已超时"
            } catch (e: Throwable) {
                viewModel.logcat { e.toString() }
            }
            // The local flag makes sure SUCCESS is posted after the first poll only.
            if (loadingShown) {
                loadingShown = false
                baseViewModel.loadState.postValue(State(StateType.SUCCESS))
            }
            // The loop has no exit condition and ends only when the coroutine is cancelled during
            // this suspension.
            delay(30 * 1000L)
        }
    }
}
