/*
 * Agrees to a take-out refund for the order currently held by the order detail repository, then
 * notifies the rest of the app and tells the dialog to close. Load state moves to loading, then to
 * success after the work ends.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository
import com.raldenex.pos.utils.other.LiveEventBusUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TakeOutRefundConfirmViewModel @Inject constructor(
    private val orderDetailRepo: OrderDetailRepository,
    private val takeRefundRepo: TakeOutRefundRepository
) : BaseViewModel() {
    /**
     * Order matters: the dialog treats index 0 as reporting the loss and index 1 as not.
     */
    val flags: List<String> = mutableListOf("是", "否")

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack
    fun confirm(reportLoss: Boolean? = null): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // If no order detail is loaded, the block is skipped: no refund call and no toBack
        // emission, yet the state still moves to success.
        orderDetailRepo.orderDetail.value?.apply {
            // The refund id comes from the first timeline entry and falls back to an empty string
            // when any link in the chain is null.
            val refundId = takeOutRefundInfo?.timeLines?.firstOrNull()?.originInfo?.refundOrderId ?: ""
            takeRefundRepo.agreeRefund(orderId, platform, refundId, reportLoss)
            // After the agree call returns, the code waits one second before broadcasting the
            // order detail refresh and emitting toBack.
            delay(1000)
            LiveEventBusUtil.refreshOrderDetail()
            _toBack.emit(true)
        }

        loadState.postValue(State(StateType.SUCCESS))
    }
}
