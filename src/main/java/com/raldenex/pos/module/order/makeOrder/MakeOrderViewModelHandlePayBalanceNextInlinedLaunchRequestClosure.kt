/*
 * Moves the balance payment on to the password check only while an unpaid amount remains, wrapping
 * the step in LOADING and SUCCESS on the shared load state.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.isZero
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

class MakeOrderViewModelHandlePayBalanceNextInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val vm: MakeOrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        vm.logcat { "handlePayBalanceNext" }
        // With zero unpaid, only logging and the load-state changes happen.
        if (vm.unPaidAmount.isZero().not()) {
            vm.checkPasswordConfig()
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
