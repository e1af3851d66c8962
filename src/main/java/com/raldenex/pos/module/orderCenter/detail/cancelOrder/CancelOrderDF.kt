/*
 * Shows a fixed-size dialog for cancelling an order. The view model supplies report-loss flags,
 * refund reasons and visibility rules, which this dialog binds to two single-select lists and a
 * free-text reason field. Confirm passes the chosen flag, the chosen reason and the typed text to
 * the view model. The view model's flows then close the dialog, show the text field or open a
 * password check.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder

import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfCancelOrderBinding
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordDF
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CancelOrderDF : BaseDialogFragment<DfCancelOrderBinding>(DfCancelOrderBinding::inflate, true) {
    private val vm: CancelOrderViewModel by viewModels()
    private val flagAdapter = CancelOrderFlagAdapter()
    private val reasonAdapter = CancelOrderReasonAdapter()

    /**
     * Size is fixed at 400×450 dp, converted to pixels and centred. The attributes object is
     * assigned back to the window so the changes take effect.
     */
    override fun setWindowParams() {
        val attributes = dialog?.window?.attributes
        attributes?.width = dp2px(400)
        attributes?.height = dp2px(450)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4)
    }

    override fun initData() {
        vm.initData()
    }

    /**
     * isLossVisible and isThirdPlatform are read only once here, so later changes to them are not
     * reflected in the view. Third-platform orders get a hint naming a 20-character limit instead
     * of 50.
     */
    override fun initView() {
        val lossVisible = vm.isLossVisible
        mBinding.tvReportLoss.visibility = if (lossVisible) View.VISIBLE else View.GONE
        mBinding.layoutReportLoss.visibility = if (!lossVisible) View.GONE else View.VISIBLE
        val hint = if (vm.isThirdPlatform) "请输入退款原因，限20字" else "请输入退款原因，限50字"
        mBinding.edtOtherReason.hint = hint
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        // dismissAllowingStateLoss does not throw if the emission arrives after the fragment's
        // state has been saved.
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
        vm.reasons.collectIn {
            reasonAdapter.setList(it)
        }
        vm.isEditReasonVisible.collectIn {
            mBinding.edtOtherReason.visibility = if (it) View.VISIBLE else View.GONE
            // Focus moves only when the field is shown, so typing can start at once.
            if (it) {
                mBinding.edtOtherReason.requestFocus()
            }
        }
        // Each emission opens a new verification dialog in childFragmentManager, which ties it to
        // this dialog. On success, its callback invokes it.
        vm.toPassword.collectIn {
            val df = RefundVerifyPasswordDF()
            df.onSuccessFun = {
                it()
            }
            df.show(childFragmentManager)
        }
    }

    override fun initEvent() {
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            // Position 0 counts as report loss, so this depends on the order of vm.flags. Any
            // other position means no loss report.
            val isReportLoss = flagAdapter.nowSelectedPosition == 0
            vm.confirm(
                isReportLoss,
                reasonAdapter.getSelectedItem(),
                mBinding.edtOtherReason.text.toString()
            )
        }

        // Taps are forwarded by position, which matches the order of the list last emitted by
        // vm.reasons.
        reasonAdapter.setSingleItemClickListener { position, _ ->
            vm.selectIndex(position)
        }
    }

    /**
     * Flags are set once, synchronously, from vm.flags. Reasons arrive later through the reasons
     * flow observed in initObservers.
     */
    private fun initRv() = mBinding.run {
        rvReportLoss.addSpan(dp2px(33), false)
        rvReportLoss.adapter = flagAdapter
        flagAdapter.setList(vm.flags)

        rvReason.addSpan(dp2px(10))
        rvReason.adapter = reasonAdapter
    }
}
