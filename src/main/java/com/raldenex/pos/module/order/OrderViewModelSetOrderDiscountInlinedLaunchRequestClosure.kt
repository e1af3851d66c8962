/*
 * Runs as a suspend block that posts LOADING, and when manual discount is enabled and
 * checkOrderDiscount passes, emits to _toSetOrderDiscount and then to _closeDiscountDF.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderViewModelSetOrderDiscountInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val orderViewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        if (orderViewModel.isManualDiscountEnabled()) {
            if (orderViewModel.checkOrderDiscount()) {
                orderViewModel._toSetOrderDiscount.emit(true)
                orderViewModel._closeDiscountDF.emit(true)
            }
        }
        // SUCCESS is posted even when either check fails.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
