/*
 * For each non-null preview order, it hands the order to the payments repository, clears the
 * current order id and makes a new request id; nulls are ignored.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.data.response.PreviewOrderResp
import kotlinx.coroutines.flow.FlowCollector

class MakeOrderViewModelHandlePreOrderInvokeSuspendInlinedCollectClosure1x1(
    private val vm: MakeOrderViewModel
) : FlowCollector<PreviewOrderResp?> {
    override suspend fun emit(preOrder: PreviewOrderResp?) {
        preOrder?.let {
            vm.paymentsRepo.onPreOrderChanged(it)
            vm.makeOrderRepo.clearOrderId()

            // 切换请求id
            vm.makeOrderRepo.newRequestId()
        }
    }
}
