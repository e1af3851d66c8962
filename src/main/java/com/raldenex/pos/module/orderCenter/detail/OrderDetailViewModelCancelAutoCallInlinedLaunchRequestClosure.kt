/*
 * Turns off automatic delivery calling for the order in view. It posts loading, hands the whole
 * order detail to the delivery repository, shows a confirmation toast, and then posts success.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelCancelAutoCallInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.orderDetail.value?.let {
            viewModel.deliveryRepo.cancelAutoCallDelivery(it)
            // The toast appears only when an order detail existed and cancelAutoCallDelivery
            // returned without throwing.
            showToast("取消自动呼叫配送成功")
        }

        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
