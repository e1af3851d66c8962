/*
 * Runs as a coroutine body that fetches custom pay channels through the custom-pay repository,
 * with LOADING and SUCCESS posts on the base view model's loadState around the call.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class MakeOrderViewModelInitDataInlinedLaunchRequestClosure2(
    private val baseViewModel: BaseViewModel,
    private val viewModel: MakeOrderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Posted before the suspending fetch so a loading state can show while it runs.
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // 获取自定义支付渠道
        viewModel.payCustomRepo.getCustomPayChannels()

        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }

}
