/*
 * Runs as a coroutine body that places the order. It reads the last payment, sends any
 * non-mini-program payment to the pay-waiting route, then asks the order repository to make the
 * order with the selected meal type, all between LOADING and SUCCESS posts.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope

class MakeOrderViewModelMakeOrderInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: MakeOrderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        val lastPayment = viewModel.paymentsRepo.getLastPayment()
        // With no last payment, nothing is routed or ordered, yet SUCCESS is still posted.
        if (lastPayment != null) {
            if (lastPayment.payMethodEnum != PayMethodModelEnum.MiniProgram) {
                // 不是小程序支付, 则跳转等待事件
                viewModel.route.toPayWaiting()
            }
            viewModel.makeOrderRepo.makeOrder(viewModel.selectedMealType.value)
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }

}
