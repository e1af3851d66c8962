/*
 * Handles a tap on a payment method inside a loading indicator. For a zero-price order, any method
 * other than Cash is rejected with a toast. Otherwise the method is recorded as the last pay type
 * and routed by type. Scan and unlisted types open the pay dialog directly. MiniProgram, Balance
 * and GiftCard first check the app-wide member info, then open the dialog, request adding a
 * member, show a toast, or delegate to handlePayBalanceNext.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope

class NoOrderPayViewModelOnPayMethodClickedAndCheckInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val type: PayMethodModelEnum,
    private val viewModel: NoOrderPayViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 开启加载框
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        // 处理实收金额为0的情况
        if (type != PayMethodModelEnum.Cash && viewModel.isOrderZeroPrice())  showToast("请选择现金支付")
        else {
            // The last pay type is stored before routing, so it is saved even when the branch
            // below ends in a toast or an add-member request.
            viewModel.noOrderPayPreOrderRepo.setLastPayType(type)
            when (type) {
                PayMethodModelEnum.Scan -> {
                    viewModel._toPayDialogAfterChecked.emit(PayMethodModelEnum.Scan)
                }
                PayMethodModelEnum.MiniProgram -> {
                    // If any member is already recognised, mini-program payment is refused with a
                    // toast and no dialog event is emitted.
                    if (appViewModel.memberInfo.value != null) {
                        showToast("已识别会员无法进行小程序支付", true)
                    } else {
                        viewModel._toPayDialogAfterChecked.emit(PayMethodModelEnum.MiniProgram)
                    }
                }
                PayMethodModelEnum.Balance -> {
                    // 未识别会员则添加会员
                    if (appViewModel.memberInfo.value == null) {
                        viewModel._toAddMemberThenPayBalance.emit(true)
                    } else {
                        // With a member present, the remaining balance checks are delegated to the
                        // view model's handlePayBalanceNext.
                        viewModel.handlePayBalanceNext()
                    }
                }
                PayMethodModelEnum.GiftCard -> {
                    val member = appViewModel.memberInfo.value
                    // Without a member, the add-member step is requested first; with one, the
                    // stored-value card dialog opens directly.
                    if (member == null) {
                        // 添加会员
                        viewModel._toAddMemberThenPayGiftCard.emit(true)
                    } else {
                        // 进入储值卡流程
                        viewModel._toPayDialogAfterChecked.emit(PayMethodModelEnum.GiftCard)
                    }
                }
                else -> {
                    viewModel._toPayDialogAfterChecked.emit(type)
                }
            }
        }

        // 关闭加载框
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))

    }
}
