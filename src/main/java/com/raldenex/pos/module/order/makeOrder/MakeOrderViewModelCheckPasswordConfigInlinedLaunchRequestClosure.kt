/*
 * Routes the balance-payment flow to the right password step for the current member, posting
 * LOADING before and SUCCESS after on the shared load state. With no member loaded it only changes
 * the load state.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.appViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MakeOrderViewModelCheckPasswordConfigInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val vm: MakeOrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        val member = appViewModel.memberInfo.value

        if (member != null) {

            // 先检查支付密码服务是否关闭
            if (vm.payBalanceRepo.isBalancePayPwdClosed()) {
                // A closed password service skips every password check and goes straight to
                // balance payment.
                vm.route.toPayBalance()
            } else {
                val isNeed = vm.payBalanceRepo.isNeedPassword(member)
                // A false result from isNeedPassword is treated as no password set.
                if (!isNeed) {
                    // 未设置
                    vm.route.toPasswordNotSet()
                } else {
                    vm.route.toVerifyPassword()
                    // closePayMethods runs only after a 16 ms suspension that follows
                    // toVerifyPassword, so keep these calls in this order.
                    delay(16L)
                    vm.route.closePayMethods()
                }
            }
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
