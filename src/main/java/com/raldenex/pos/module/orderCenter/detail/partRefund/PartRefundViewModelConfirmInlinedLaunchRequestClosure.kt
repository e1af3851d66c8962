/*
 * Checks a partial refund before running it. Each failed check ends with a toast. The order config
 * then decides whether partRefundInner runs at once or is handed to the password step. SUCCESS is
 * posted on every path that does not throw, including rejections, because return@detail leaves
 * only the let block.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.utils.OrderPlatformUtil
import kotlinx.coroutines.CoroutineScope

class PartRefundViewModelConfirmInlinedLaunchRequestClosure(
    private val model: BaseViewModel,
    private val viewModel: PartRefundViewModel,
    private val refundAmountStr: String?,
    private val reportLoss: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadState.postValue(State(StateType.LOADING))
        // An id of -1 marks the choice that needs the free-text reason.
        val isOtherReason = viewModel.selectedReason?.id == -1L
        if (isOtherReason && viewModel.otherReason.isNullOrEmpty()) ("请选择退款原因").showToast()
        else viewModel.repo.orderDetail.value?.let detail@{ detail ->
            val refundAmount = refundAmountStr?.toDouble()
            // For example, a remainRefundAmount of 20.0 with input "25" shows a toast and stops,
            // unless the platform code is in notShowRefundAmountPlatforms.
            refundAmount?.let {
                if (it > detail.originOrderInfo.payInfo.remainRefundAmount && !OrderPlatformUtil.notShowRefundAmountPlatforms.contains(detail.platform.code)) {
                    ("退款金额超出最大可退金额").showToast()
                    return@detail
                }
            }

            viewModel.orderConfigRepo.getOrderConfig().let {
                if (it.orderConfigDTO.refundReason && viewModel.selectedReason == null) ("请选择退款原因")
                    .showToast()
                else if (it.orderConfigDTO.refundConfirm) {
                    // The emitted lambda holds back the refund until whoever collects _toPassword
                    // calls it.
                    viewModel._toPassword.emit {
                        viewModel.partRefundInner(reportLoss, refundAmount)
                    }
                } else viewModel.partRefundInner(reportLoss, refundAmount)
            }
        }
        model.loadState.postValue(State(StateType.SUCCESS))
    }
}
