/*
 * Runs a partial refund as a suspending block. It posts LOADING, then sends the view model's
 * reason, goods and refund assets to the repository, along with the loss flag and amount.
 * Afterwards it refreshes order detail, emits the back signal and posts SUCCESS.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.utils.other.LiveEventBusUtil
import kotlinx.coroutines.CoroutineScope

class PartRefundViewModelClosure(
    private val model: BaseViewModel,
    private val viewModel: PartRefundViewModel,
    private val reportLoss: Boolean,
    private val refundAmount: Double?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadState.postValue(State(StateType.LOADING))
        // An exception from this call skips the refresh, the back signal and the SUCCESS post.
        viewModel.repo.partRefund(
            reportLoss,
            viewModel.selectedReason,
            viewModel.otherReason,
            refundAmount,
            viewModel.goods.value,
            viewModel.refundAssets.value
        )
        LiveEventBusUtil.refreshOrderDetail()
        viewModel._toBack.emit(true)
        model.loadState.postValue(State(StateType.SUCCESS))
    }
}
