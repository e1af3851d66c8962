/*
 * Suspend block that runs one order action between a LOADING and a SUCCESS load-state post. The
 * action enum picks which use case or view-model call runs. Any other enum value runs nothing but
 * still posts both states.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.usecase.ConfirmOrderMealPage

import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelToSimpleActionInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val actionEnum: OrderActionEnum,
    private val order: OrderItemModel,
    private val viewModel: OrderCenterViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        when (actionEnum) {
            OrderActionEnum.NOTIFY_PICK -> {
                // A daySn of "-1" is sent as "-", and any other daySn is sent unchanged; the pick
                // number comes from the notice repository's config.
                viewModel.notifyPickUseCase.execute(
                    order.orderId,
                    order.platform.code,
                    true,
                    if (order.daySn == "-1") "-" else order.daySn,
                    viewModel.noticeRepo.noticeConfig.pickNum
                )
            }
            OrderActionEnum.COMPLETE -> {
                viewModel.completeOrderUseCase.execute(order.orderId, order.platform.code, true)
            }
            // Confirms the meal with the order's pinhaoFanModel and tags the call with the
            // order-list page.
            OrderActionEnum.CONFIRM_MEAL -> {
                viewModel.confirmOrderMealUseCase.execute(
                    order.orderId,
                    order.pinhaoFanModel,
                    ConfirmOrderMealPage.ORDER_LIST
                )
            }
            OrderActionEnum.CALL_DELIVERY -> {
                // This action goes through the view model rather than through a use case.
                viewModel.handleCallDeliveryV2(order)
            }
            else -> {}
        }
        // Reached only if the chosen call returns normally; a thrown exception leaves LOADING as
        // the last posted state.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
