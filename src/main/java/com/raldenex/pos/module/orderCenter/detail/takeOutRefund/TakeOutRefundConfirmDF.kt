/*
 * Shows a centered confirmation dialog for agreeing to a take-out refund, where the user picks
 * whether to report a loss before confirming. The adapter is filled from the view model's two-item
 * flag list with the second item preselected. Confirm passes the choice to the view model as a
 * boolean. The dialog closes on cancel, or when the view model's toBack flow emits after the
 * refund call finishes.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfTakeoutRefundConfirmBinding
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderFlagAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TakeOutRefundConfirmDF : BaseDialogFragment<DfTakeoutRefundConfirmBinding>(DfTakeoutRefundConfirmBinding::inflate, true) {
    private val vm: TakeOutRefundConfirmViewModel by viewModels()
    private val flagAdapter = CancelOrderFlagAdapter()

    /**
     * Fixes the dialog at 400dp wide and content height, centered, and writes the changed
     * attributes back to the window.
     */
    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = dp2px(400)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4)
    }

    override fun initView() {
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
    }

    override fun initEvent() {
        mBinding.includeBottom.apply {
            tvCancel.setCheckedClickListener {
                dismissAllowingStateLoss()
            }

            // The flag choice is read only at confirm time, so whatever row is selected at that
            // moment decides the reportLoss value.
            tvConfirm.setCheckedClickListener {
                // the first flag option means the loss is reported
                val isloss = flagAdapter.nowSelectedPosition == 0
                vm.confirm(isloss)
            }
        }
    }

    private fun initRv() {
        mBinding.rvLossReport.apply {
            addSpan(dp2px(33), false)
            adapter = flagAdapter
        }

        flagAdapter.setList(vm.flags)
        // Index 1 is preselected, so confirming without touching the list sends false for
        // reportLoss.
        flagAdapter.setSelected(1)
    }
}
