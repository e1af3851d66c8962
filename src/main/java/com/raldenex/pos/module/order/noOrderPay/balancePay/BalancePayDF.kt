/*
 * Balance payment dialog for a payment without an order. It shows the member's name and phone from
 * the app-wide memberInfo, the amount due from the preOrder shared through the activity-scoped
 * NoOrderPayViewModel, and the balance and shortfall from its own BalancePayVM. initData starts
 * the balance query, and the observers bind the results to the views. Confirm passes PayMethodEnum
 * Balance and the amount to makeOrderRepo.handlePay, then closes the dialog.
 */
package com.raldenex.pos.module.order.noOrderPay.balancePay

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.DfPayBalanceBinding
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 无单支付时的余额支付：显示会员余额，以余额支付订单应付金额
 */
@AndroidEntryPoint
class BalancePayDF : BaseDialogFragment<DfPayBalanceBinding>(DfPayBalanceBinding::inflate, true) {

    /**
     * Scoped to this dialog, so each time the dialog is shown it gets a fresh balance query and
     * state.
     */
    private val vm: BalancePayVM by viewModels()
    /**
     * Scoped to the activity, so the preOrder amount comes from the same instance the rest of the
     * no-order payment flow uses.
     */
    private val noOrderPayViewModel: NoOrderPayViewModel by activityViewModels()

    override fun setWindowParams() {
        dialog?.window?.run {
            val lp = attributes
            lp.width = dp2px(600)
            lp.height = dp2px(480)
            lp.gravity = Gravity.CENTER
            attributes = lp
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initData() {
        vm.queryBalance()
    }

    override fun initView() {
        // If member info or the paid amount is null, the matching view keeps whatever text the
        // layout gives it.
        appViewModel.memberInfo.value?.let {
            mBinding.tvMember.text = "${it.nickName} ${it.phone}"
        }
        noOrderPayViewModel.noOrderPayPreOrderRepo.preOrder.value?.userPaidAmount?.let {
            mBinding.tvPayAmount.text = "¥${it.keep2()}"
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener { dismissAllowingStateLoss() }
        mBinding.tvCancel.setCheckedClickListener { dismissAllowingStateLoss() }
        mBinding.tvConfirm.setCheckedClickListener {
            // When there is no preOrder amount, the click returns without paying and without
            // closing.
            val amount = noOrderPayViewModel.noOrderPayPreOrderRepo.preOrder.value?.userPaidAmount
                ?: return@setCheckedClickListener
            // The dialog closes only after handlePay returns inside this coroutine, which is bound
            // to the dialog's lifecycle.
            lifecycleScope.launch {
                noOrderPayViewModel.makeOrderRepo.handlePay(PayMethodModelEnum.Balance, amount)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initObservers() {
        vm.balanceAmountStr.collectIn { mBinding.tvBalance.text = it }
        vm.lacked.collectIn { mBinding.groupNotEnough.isVisible = it }
        vm.diff.collectIn { mBinding.tvNotEnoughCount.text = "¥$it" }
        // Confirm is enabled whenever disabled emits false. The click handler does not check
        // lacked itself.
        vm.disabled.collectIn { mBinding.tvConfirm.isEnabled = !it }
        // Any toBack emission closes the dialog, whatever value it carries.
        vm.toBack.collectIn { dismissAllowingStateLoss() }
    }
}
