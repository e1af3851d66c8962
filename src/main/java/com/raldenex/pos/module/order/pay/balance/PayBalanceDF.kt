/*
 * Balance payment dialog used while placing an order. Its own PayBalanceViewModel queries the
 * balance and works out the amount to pay, whether the balance falls short, and the difference.
 * Confirm hands the MakeOrderViewModel to vm.confirm, and the dialog closes only when toBack
 * emits. The member line is filled once from the app-wide memberInfo.
 */
package com.raldenex.pos.module.order.pay.balance

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfPayBalanceBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 下单时的余额支付：显示会员余额与本次支付金额，余额不足时显示差额
 */
@AndroidEntryPoint
class PayBalanceDF : BaseDialogFragment<DfPayBalanceBinding>(DfPayBalanceBinding::inflate, true) {

    private val vm: PayBalanceViewModel by viewModels()
    /**
     * Scoped to the nav_make_order navigation graph, so this is the same instance the other
     * screens in that graph use.
     */
    private val makeOrderVm: MakeOrderViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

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
        // The load state is connected before queryBalance starts, so this query's loading and
        // error states reach the dialog.
        setUpLoadState(vm.loadState)
        vm.queryBalance()
    }

    override fun initView() {
        appViewModel.memberInfo.value?.let {
            mBinding.tvMember.text = "${it.nickName} ${it.phone}"
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener { dismissAllowingStateLoss() }
        mBinding.tvCancel.setCheckedClickListener { dismissAllowingStateLoss() }
        // The dialog does not close here; it waits for vm.toBack.
        mBinding.tvConfirm.setCheckedClickListener { vm.confirm(makeOrderVm) }
    }

    override fun initObservers() {
        // Collected only so the flow stays active while the dialog is shown; its values are not
        // used here.
        vm.handleData.collectIn { }
        vm.balanceAmountStr.collectIn { mBinding.tvBalance.text = it }
        vm.actualPayAmount.collectIn { mBinding.tvPayAmount.text = "¥${it.keep2()}" }
        // groupNotEnough shows the shortfall row, and diff fills in its amount.
        vm.lacked.collectIn { mBinding.groupNotEnough.isVisible = it }
        vm.diff.collectIn { mBinding.tvNotEnoughCount.text = "¥$it" }
        vm.disabled.collectIn { mBinding.tvConfirm.isEnabled = !it }
        vm.toBack.collectIn { dismissAllowingStateLoss() }
    }
}
