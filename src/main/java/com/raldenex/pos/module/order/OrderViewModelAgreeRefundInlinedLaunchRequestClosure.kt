/*
 * Runs a refund approval as a suspend function of a coroutine scope. It posts LOADING, has
 * takeRefundRepo agree the refund for the given order, platform and refund number, waits one
 * second, asks LiveEventBusUtil to refresh the order detail, and then posts SUCCESS.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.other.LiveEventBusUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OrderViewModelAgreeRefundInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel,
    private val orderId: String,
    private val platform: PlatFormEnum,
    private val refundNumber: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // If agreeRefund throws, the exception leaves invoke, so neither the refresh nor SUCCESS
        // is posted.
        viewModel.takeRefundRepo.agreeRefund(orderId, platform, refundNumber)
        delay(1000L)
        LiveEventBusUtil.refreshOrderDetail()
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
