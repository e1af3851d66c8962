/*
 * Runs as a suspend block that carries out one order action chosen by actionEnum on a given order,
 * posting a loading state before and a success state after. Notify-pick goes through the
 * notify-pick use case, complete goes through the complete-order use case, and any other action
 * only toggles the state.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderDetailModel
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelToSimpleActionInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val actionEnum: OrderActionEnum,
    private val orderDetail: OrderDetailModel,
    private val orderDetailViewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        when (actionEnum) {
            OrderActionEnum.NOTIFY_PICK -> {
                val callNum = orderDetail.callNum
                // The pick number comes from the notice repository's current config, read when the
                // block runs, while the call number comes from the order itself.
                val pickNum = orderDetailViewModel.noticeRepo.noticeConfig.pickNum
                orderDetailViewModel.notifyPickUseCase.execute(
                    orderDetail.orderId,
                    orderDetail.platform.code,
                    false,
                    callNum,
                    pickNum
                )
            }
            OrderActionEnum.COMPLETE -> {
                orderDetailViewModel.completeOrderUseCase.execute(orderDetail.orderId, orderDetail.platform.code, false)
            }
            else -> {}
        }
        // Posted for every branch, including actions that did nothing.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
