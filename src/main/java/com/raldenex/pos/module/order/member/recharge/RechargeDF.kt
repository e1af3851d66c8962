/*
 * Runs the member recharge dialog: it shows the member's details and the chosen scheme and
 * activity, and drives payment from the RechargeViewModel's flows. The view model is shared with
 * the hosting activity. Its activity list and selected index feed the list adapter. When it emits
 * a pay method, the cash or scan flow opens. When it emits a pay result, a waiting, success or
 * error dialog is shown. The waiting dialog is kept in a field so that a later success or error
 * can dismiss it.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.FragmentMemberRechargeBinding
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.utils.ScanCodeUtil.toScanCodeThenDismiss
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * 会员充值
 */
@AndroidEntryPoint
class RechargeDF : BaseDialogFragment<FragmentMemberRechargeBinding>(FragmentMemberRechargeBinding::inflate, false) {
    /**
     * Scoped to the hosting activity, so it outlives this dialog's view, which is why
     * onDestroyView asks it to clear.
     */
    internal val vm: RechargeViewModel by activityViewModels()

    override fun initView() {
        mBinding.viewTop.setTitle("会员充值")
        initActivityRv()
    }

    override fun initData() {
        vm.querySchemes()
    }

    override fun initObservers() {
        // With no activity selected, all three amount fields show "-". Otherwise the recharge
        // amount and the amount to pay both come from the same amount.
        vm.selectedActivity.collectIn {
            if (it == null) {
                mBinding.tvRechargeAmountContent.text = "-"
                mBinding.tvRewardContent.text = "-"
                mBinding.tvNeedPayContent.text = "-"
            } else {
                mBinding.tvRechargeAmountContent.text = "¥${it.amount?.keep2()}"
                mBinding.tvRewardContent.text = it.rewardDesc ?: ""
                mBinding.tvNeedPayContent.text = "¥${it.amount?.keep2()}"
            }
        }

        vm.selectedScheme.collectIn {
            // A null scheme leaves the previously shown scheme name in place.
            if (it == null) return@collectIn
            mBinding.tvSelectedScheme.text = it.name
        }

        appViewModel.memberInfo.collectIn {
            mBinding.tvNameContent.text = it?.nickName ?: ""
            mBinding.tvPhoneContent.text = it?.phone ?: ""
        }

        // Only Cash and Scan open a payment flow. Any other emitted method is ignored.
        vm.toPayMethod.collectIn {
            when (it) {
                PayMethodModelEnum.Cash -> toPayCash()
                PayMethodModelEnum.Scan -> {
                    toPayScan()
                }
                else -> Unit
            }
        }

        vm.toPayResultPage.collectIn {
            // Launched in the view's lifecycle scope because the success and error handlers
            // suspend on a delay. The coroutine is cancelled once the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                when (it) {
                    PayResultEnum.Waiting -> {
                        toPayWaiting()
                    }
                    PayResultEnum.Success -> {
                        toPaySuccess()
                    }
                    is PayResultEnum.Error -> {
                        toPayError(it.errorMsg)
                    }
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.viewSchemeFilter.setCheckedClickListener {
            RechargeSchemeFilterDF().show(childFragmentManager)
        }

        mBinding.tvStartPay.setCheckedClickListener {
            // Tapping the pay button does nothing until an activity is selected.
            if (vm.selectedActivity.value == null) return@setCheckedClickListener
            RechargePayMethodDF().show(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.clear()
    }

    private fun initActivityRv() {
        // The adapter gets the activity list, the selected index and the view's lifecycle owner.
        mBinding.rvScheme.adapter =
            RechargeActivityAdapter(vm.activities, vm.selectedActivityIndex, viewLifecycleOwner)
    }

    private fun toPayScan() {
        // The scanned code is handed to handleMakeOrder with the Scan method.
        toScanCodeThenDismiss {
            vm.handleMakeOrder(PayMethodModelEnum.Scan, it)
        }
    }

    private fun toPayCash() {
        // If no activity is selected, the amount to pay falls back to zero.
        PayCashDF()
            .withArg("ARGUMENT_ENTER_TYPE", 1)
            .withArg(
                "ARGUMENT_NEED_PAY_AMOUNT",
                vm.selectedActivity.value?.amount ?: BigDecimal.ZERO
            )
            .apply { onConfirmListener = RechargeDFToPayCashClosure1x1(this, this@RechargeDF) }
            .show(childFragmentManager)
    }

    private var payWaitingDF: PayWaitingDF? = null
    private var payErrorDF: RechargePayErrorDF? = null
    private var paySuccessDF: ReChargePaySuccessDF? = null

    /**
     * A single waiting dialog is created once and then reused until a success or error clears it.
     */
    internal fun toPayWaiting() {
        if (payWaitingDF == null) payWaitingDF = PayWaitingDF()
        payWaitingDF?.show(childFragmentManager)
    }

    internal suspend fun toPaySuccess() {
        paySuccessDF = ReChargePaySuccessDF()
        // Confirming success closes the whole recharge dialog.
        paySuccessDF!!.onConfirmListener = {
            dismissAllowingStateLoss()
        }
        paySuccessDF!!.show(childFragmentManager)

        // The result dialog is shown first. The waiting dialog is dismissed 16 ms later, so the
        // result dialog is already showing when it goes.
        delay(16L)

        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }

    internal suspend fun toPayError(errorMsg: String?) {
        // A null error message is passed on as an empty string.
        payErrorDF = RechargePayErrorDF().withArg("ARGUMENT_ERROR_MESSAGE", errorMsg ?: "")
        payErrorDF?.show(childFragmentManager)

        delay(16L)

        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }
}
