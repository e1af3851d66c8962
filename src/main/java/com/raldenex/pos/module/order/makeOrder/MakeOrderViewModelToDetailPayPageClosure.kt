/*
 * Runs as a coroutine body that routes a chosen pay method to its payment page. Scan and
 * mini-program payments are refused with a toast for a zero-price order, and mini-program also
 * when a member is recognised. Balance and gift card need a member, or else they request adding
 * one. Any branch that does not return closes the picker when isFromPayMethods is set.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 路由跳转至支付详情页
 */
internal class MakeOrderViewModelToDetailPayPageClosure(
    private val payType: PayMethodModelEnum,
    private val viewModel: MakeOrderViewModel,
    private val isFromPayMethods: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (payType) {
            // 扫码支付
            PayMethodModelEnum.Scan -> {
                // 当订单金额为0时，不支持扫码方式
                if (viewModel.isOrderZeroPrice()) {
                    showToast("请选择现金支付")
                    // Returning here also skips the picker close at the end.
                    return
                }
                viewModel.route.toPayScan()
            }

            // 现金支付
            PayMethodModelEnum.Cash -> viewModel.route.toPayCash()

            // 小程序支付
            PayMethodModelEnum.MiniProgram -> {
                // 有会员时无法进行小程序支付
                if (appViewModel.memberInfo.value != null) {
                    showToast("已识别会员无法进行小程序支付", true)
                    return
                }
                // 当订单金额为0时，不支持小程序方式
                if (viewModel.isOrderZeroPrice()) {
                    showToast("请选择现金支付", true)
                    return
                }

                viewModel.route.toPayMiniProgram()
            }
            // 余额支付
            PayMethodModelEnum.Balance -> {
                if (appViewModel.memberInfo.value == null) {
                    // Signals that a member must be added before balance pay. The picker then
                    // closes after 16 ms whatever isFromPayMethods is, and the return skips the
                    // shared close below.
                    viewModel._toAddMemberThenPayBalance.emit(true)
                    // 需要选等添加会员
                    delay(16)
                    viewModel.route.closePayMethods()
                    return
                } else {
                    // With a member present, balance handling goes on in the view model, then
                    // falls through to the picker close.
                    viewModel.handlePayBalanceNext()
                }
            }
            // 礼品卡支付
            PayMethodModelEnum.GiftCard -> {
                if (appViewModel.memberInfo.value == null) {
                    viewModel._toAddMemberThenPayGiftCard.emit(true)
                    // 需要选等添加会员
                    delay(16)
                    viewModel.route.closePayMethods()
                    return
                } else {
                    viewModel.route.toPayGiftCard()
                }
            }
            // 自定义支付
            PayMethodModelEnum.Custom -> viewModel.route.toPayCustom()
            else -> {}
        }
        if (isFromPayMethods) {
            // 延迟16ms后关闭支付方式选择对话框
            delay(16)
            viewModel.route.closePayMethods()
        }
    }

}
