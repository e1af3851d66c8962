/*
 * Suspend closure that fetches pickup sites through the view model's pickup-site repository, with
 * LOADING and SUCCESS load states around the call. Whatever getPickupSites returns is not used
 * here.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderCenterViewModelQueryPickupSiteInlinedLaunchRequestClosure(
    private val baseModel: BaseViewModel,
    private val viewModel: OrderCenterViewModel,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseModel.loadState.postValue(State(StateType.LOADING))
        viewModel.pickupSiteRepo.getPickupSites()
        baseModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
