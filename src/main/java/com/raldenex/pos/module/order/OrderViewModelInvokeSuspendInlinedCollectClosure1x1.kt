/*
 * Acts as a flow collector for preview-order responses. Each non-null PreviewOrderResp is passed
 * to the view model's handlePreOrder, and null emissions are ignored.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.data.response.PreviewOrderResp
import kotlinx.coroutines.flow.FlowCollector

class OrderViewModelInvokeSuspendInlinedCollectClosure1x1(private val viewModel: OrderViewModel) :
    FlowCollector<PreviewOrderResp?> {
    override suspend fun emit(value: PreviewOrderResp?) {
        value?.let { orderRes ->
            viewModel.handlePreOrder(orderRes)
        }
    }
}
