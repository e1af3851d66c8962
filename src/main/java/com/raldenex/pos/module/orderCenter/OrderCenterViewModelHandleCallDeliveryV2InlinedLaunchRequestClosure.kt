/*
 * Suspend closure that asks the delivery repository to handle a delivery call for one order,
 * between LOADING and SUCCESS load states. When the repository reports success, it emits the order
 * to the view model's delivery-channel stream.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.model.OrderItemModel
import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelHandleCallDeliveryV2InlinedLaunchRequestClosure(
    private val baseModel: BaseViewModel,
    private val orderItem: OrderItemModel,
    private val viewModel: OrderCenterViewModel,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseModel.loadState.postValue(State(StateType.LOADING))
        val result = viewModel.deliveryRepo.handleCallDeliveryV2(
            orderItem.orderId,
            orderItem.platform.code,
            orderItem.platformSelfDelivery,
            true
        )
        // On false nothing is emitted, but SUCCESS is still posted below.
        if (result) {
            viewModel._toDeliveryChannels.emit(orderItem)
        }
        baseModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
