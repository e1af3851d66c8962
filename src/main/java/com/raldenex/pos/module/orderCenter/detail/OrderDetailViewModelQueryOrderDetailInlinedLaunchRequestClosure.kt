/*
 * Loads the order configuration, then queries the order detail for the id saved under
 * ARG_ORDER_ID. Both steps sit between LOADING and SUCCESS posts on loadState.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelQueryOrderDetailInlinedLaunchRequestClosure(
    private val base: BaseViewModel,
    private val vm: OrderDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.loadState.postValue(State(StateType.LOADING))
        // Fetched before the id is checked, so it runs even when the id turns out to be missing.
        val orderConfig = vm.orderConfigRepo.getOrderConfig()
        val orderId = vm.savedStateHandle.get<String?>("ARG_ORDER_ID")
        // A null id and an empty id both end in a toast, with no query made.
        if (orderId == null || orderId.isEmpty()) {
            showToast("orderId异常")
        } else {
            vm.repo.queryOrderDetail(orderId, orderConfig)
        }
        base.loadState.postValue(State(StateType.SUCCESS))
    }

}
