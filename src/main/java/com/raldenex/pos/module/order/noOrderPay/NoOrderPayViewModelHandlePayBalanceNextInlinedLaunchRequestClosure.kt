/*
 * Runs the balance-payment check inside a loading indicator. It reads the pre-order's paid amount,
 * checks the balance and then the member in the app-wide view model, emits the navigation events
 * for whichever branch it reaches, and finally posts SUCCESS.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NoOrderPayViewModelHandlePayBalanceNextInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: NoOrderPayViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 开启加载框
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        val preOrder = viewModel.noOrderPayPreOrderRepo.preOrder.value

        // A missing pre-order or a null amount skips every check, so nothing is emitted and only
        // the two loading states are posted.
        val userPaidAmount = preOrder?.userPaidAmount
        // 检查余额足不足
        if (userPaidAmount != null) {
            if (viewModel.payBalanceRepo.isBalanceEnough(userPaidAmount)) {
                val member = appViewModel.memberInfo.value
                // When the balance is enough but no member is recognised, no event is emitted
                // either.
                if (member != null) {
                    // A closed balance-payment password is checked before isNeedPassword, so it
                    // takes precedence and opens the pay dialog directly without asking for a
                    // password.
                    if (viewModel.payBalanceRepo.isBalancePayPwdClosed()) {
                        viewModel._toPayDialogAfterChecked.emit(PayMethodModelEnum.Balance)
                    } else if (viewModel.payBalanceRepo.isNeedPassword(member)) {
                        // 需要验证密码
                        viewModel._toVerifyPws.emit(true)
                        // 关闭选择支付方式弹窗
                        delay(16)  // 延迟一帧
                        viewModel._toChoosePayMethodDialog.emit(false)
                    } else {
                        // 不需要验证密码, 直接进入设置密码流程
                        viewModel._toSetPws.emit(true)
                    }
                }
            } else {
                // 余额不足
                viewModel._toBalanceNotEnough.emit(userPaidAmount.toString())
            }
        }

        // 关闭加载框
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))

    }
}
