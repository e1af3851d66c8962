/*
 * Coroutine body that wraps a back-navigation signal in a loading state. It posts LOADING, emits
 * to the view model's _toBack whether toBack holds true, then posts SUCCESS.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 通知是否返回
 */
class PackageSpuViewModelAddItemToCartInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PackageSpuViewModel,
    private val toBack: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // A null or a false reference both emit false; only an explicit true asks to go back.
        viewModel._toBack.emit(toBack.get() == true)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
