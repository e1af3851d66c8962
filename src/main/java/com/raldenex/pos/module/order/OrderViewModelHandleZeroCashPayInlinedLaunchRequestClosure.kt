/*
 * Runs a zero-cash payment for the given meal type as one suspending request. It posts LOADING and
 * emits Waiting as the pay result. It starts a collector that forwards the repository's next pay
 * result. It then adds a zero-cash payment, takes a new request id and places the order, and posts
 * SUCCESS last.
 */
package com.raldenex.pos.module.order

import androidx.lifecycle.viewModelScope

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.makeOrder.orderType.MealType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import logcat.logcat

class OrderViewModelHandleZeroCashPayInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel,
    private val mealType: MealType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel._toPayResult.emit(PayResultEnum.Waiting)
        // The collector is launched on viewModelScope, not on the passed scope, so it is not a
        // child of this request's coroutine. take(1) ends it after one result.
        viewModel.viewModelScope.launch {
            viewModel.makeOrderRepo.payResult
                .take(1)
                .collect {
                    logcat { "payResult:$it" }

                    viewModel._toPayResult.emit(it)
                }
        }
        // If any of these three calls throws, SUCCESS is never posted.
        viewModel.paymentsRepo.addZeroCashPayment()
        viewModel.makeOrderRepo.newRequestId()
        viewModel.makeOrderRepo.makeOrder(mealType, true)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
