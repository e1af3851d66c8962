/*
 * Runs the call-delivery request for the order currently held in the view model's orderDetail.
 * When the repository returns true, it emits true on _toDeliveryChannels, with loadState posted as
 * LOADING before and SUCCESS after.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelHandleCallDeliveryV2InlinedLaunchRequestClosure(
    private val base: BaseViewModel,
    private val vm: OrderDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.loadState.postValue(State(StateType.LOADING))
        // If orderDetail, originOrderInfo or orderBaseInfo is null, no request is made and only
        // the two state posts happen.
        vm.orderDetail.value?.originOrderInfo?.orderBaseInfo?.let {
            if (vm.deliveryRepo.handleCallDeliveryV2(
                    orderId = it.orderId,
                    platform = it.platform,
                    platformSelfDelivery = it.platformSelfDelivery,
                    isFromList = false
                )) {
                // Emitted only when handleCallDeliveryV2 returns true.
                vm._toDeliveryChannels.emit(true)
            }
        }
        base.loadState.postValue(State(StateType.SUCCESS))
    }

}
