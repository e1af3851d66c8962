/*
 * Sends the user's agree-or-decline answer on a delivery request for the order in view to the
 * delivery repository. A loading state is posted before the call and a success state after it.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelApplyDeliveryInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderDetailViewModel,
    private val isAgree: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.orderDetail.value?.let {
            // The order is identified only by its platform code and order id, and isAgree is
            // passed through unchanged.
            viewModel.deliveryRepo.applyDelivery(it.platform.code, it.orderId, isAgree)
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
