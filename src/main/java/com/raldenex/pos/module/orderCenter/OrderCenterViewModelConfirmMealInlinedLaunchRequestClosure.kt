/*
 * Suspend closure that confirms one order's meal through the view model's confirm-meal use case.
 * It passes the order's id, its pinhaoFanModel and the ORDER_DETAIL page, and posts LOADING before
 * the call and SUCCESS after it to the base model's load state.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.usecase.ConfirmOrderMealPage
import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelConfirmMealInlinedLaunchRequestClosure(
    private val baseModel: BaseViewModel,
    private val viewModel: OrderCenterViewModel,
    private val order: OrderItemModel,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseModel.loadState.postValue(State(StateType.LOADING))
        viewModel.confirmOrderMealUseCase.execute(order.orderId, order.pinhaoFanModel, ConfirmOrderMealPage.ORDER_DETAIL)
        // Reached only if execute returns normally.
        baseModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
