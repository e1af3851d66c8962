/*
 * Runs as a coroutine body that wraps the shop balance-pay check in load-state updates, so
 * loadState observers see LOADING before the repository call and SUCCESS after it.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

/**
 * 查询餐厅所配置的余额支付方式
 */
class MakeOrderViewModelInitDataInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: MakeOrderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // 查询餐厅所配置的余额支付方式
        viewModel.payBalanceRepo.checkShopBalancePay()

        // Posted only once the suspending check has returned.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }

}
