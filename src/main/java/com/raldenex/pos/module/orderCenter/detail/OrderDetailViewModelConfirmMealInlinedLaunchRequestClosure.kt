/*
 * Runs the confirm-meal request for one order as a suspend block taking a CoroutineScope. It
 * brackets the use case call with a LOADING post and then a SUCCESS post on the base view model's
 * loadState.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.usecase.ConfirmOrderMealPage
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelConfirmMealInlinedLaunchRequestClosure(
    private val base: BaseViewModel,
    private val vm: OrderDetailViewModel,
    private val order: OrderDetailModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.loadState.postValue(State(StateType.LOADING))
        // Uses the order passed in at construction rather than reading one from the view model.
        vm.confirmOrderMealUseCase.execute(
            orderId = order.orderId,
            pinhaofanModel = order.pinhaoFanModel,
            sourcePage = ConfirmOrderMealPage.ORDER_DETAIL
        )
        base.loadState.postValue(State(StateType.SUCCESS))
    }

}
