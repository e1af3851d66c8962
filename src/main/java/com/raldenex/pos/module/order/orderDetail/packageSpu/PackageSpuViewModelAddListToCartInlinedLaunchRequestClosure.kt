/*
 * Coroutine body that, between posting LOADING and SUCCESS on the base view model's loadState,
 * emits true to _toBack without reading any flag.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

/**
 * 加入购物车
 */
class PackageSpuViewModelAddListToCartInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PackageSpuViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // Unlike the single-item closure, nothing decides this value; the list path signals true
        // on every call.
        viewModel._toBack.emit(true)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
