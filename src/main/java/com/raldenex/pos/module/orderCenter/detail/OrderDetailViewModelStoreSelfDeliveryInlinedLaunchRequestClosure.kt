/*
 * Runs as a suspend block that sends a manual delivery request for the order held by the detail
 * view model, with loading and success states posted around it.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryChannel
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelStoreSelfDeliveryInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val orderDetailViewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // When no order detail is loaded, the request is skipped but SUCCESS is still posted.
        orderDetailViewModel.orderDetail.value?.let {
            // Only the Manuel channel code is passed, together with the order's id and platform
            // code.
            orderDetailViewModel.deliveryRepo.manualCallDelivery(it.orderId, it.platform.code, listOf(DeliveryChannel.Manuel.code), null, false)
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
