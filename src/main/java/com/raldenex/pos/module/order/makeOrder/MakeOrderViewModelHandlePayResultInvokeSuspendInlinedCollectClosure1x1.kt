/*
 * Collects pay results and forwards them to the view model: Error passes its message to
 * handlePayError, Success calls handlePaySuccess, and Waiting does nothing.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import kotlinx.coroutines.flow.FlowCollector

class MakeOrderViewModelHandlePayResultInvokeSuspendInlinedCollectClosure1x1(
    private val vm: MakeOrderViewModel
) : FlowCollector<PayResultEnum> {
    override suspend fun emit(value: PayResultEnum) {
        when (value) {
            PayResultEnum.Waiting -> {}
            is PayResultEnum.Error -> vm.handlePayError(value.errorMsg)
            PayResultEnum.Success -> vm.handlePaySuccess()
        }
    }
}
