/*
 * Adds a tip fee to the order in view. It posts a loading state, sends the fee id for the current
 * order detail through the delivery repository, shows a confirmation toast, and then posts
 * success.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelAddFeeInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderDetailViewModel,
    private val feeId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.orderDetail.value?.let {
            // The order object and its platform code come from one read of orderDetail.value, so
            // both belong to the same order.
            viewModel.deliveryRepo.addFee(it, feeId, it.platform.code)
            showToast("加小费成功")
        }
        // Success is posted even when orderDetail held no value and nothing was sent.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
