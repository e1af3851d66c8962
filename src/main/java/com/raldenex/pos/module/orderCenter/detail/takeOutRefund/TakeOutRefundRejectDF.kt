/*
 * Half-screen dialog for rejecting a takeout refund. initData asks the view model to load reasons,
 * and the reasons flow fills the list adapter. Confirm passes the selected reason and the
 * free-text reason to the view model. The dialog closes only when the view model emits toBack, and
 * it then notifies the caller through onConfirmListener.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfTakeoutRefundRejectBinding
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderReasonAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TakeOutRefundRejectDF : BaseDialogFragment<DfTakeoutRefundRejectBinding>(
    DfTakeoutRefundRejectBinding::inflate,
    isHalfScreen = true
) {

    companion object{
        const val ARG_ORDER_ID = "ARG_ORDER_ID"
        const val ARG_PLATFORM = "ARG_PLATFORM"
        const val ARG_REFUND_NUMBER = "ARG_REFUND_NUMBER"
    }

    private val vm: TakeOutRefundRejectViewModel by viewModels()
    var onConfirmListener: (() -> Unit)? = null

    /**
     * Created with the fragment and shared by the reasons collector, which fills it, and the
     * confirm click, which reads its selection.
     */
    private val reasonAdapter = CancelOrderReasonAdapter()

    override fun setWindowParams() {
        dialog?.window?.attributes?.width = dp2px(400)
        dialog?.window?.attributes?.height = dp2px(450)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // Assigning the attributes back to the window is what applies the changed width, height
        // and gravity. Editing the returned object alone does not update the window.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4)
    }

    override fun initData() {
        vm.queryReasons()
    }

    override fun initView() {
        // The free-text field is shown only for Elm and MeiTuanCenter orders. For other platforms
        // it is hidden, but its text is still read on confirm.
        val showEdtOtherReason = when (vm.platform) {
            PlatFormEnum.Elm,
            PlatFormEnum.MeiTuanCenter -> true

            else -> false
        }
        mBinding.edtOtherReason.visibility = if (showEdtOtherReason) View.VISIBLE else View.GONE
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        vm.reasons.collectIn {
            reasonAdapter.setList(it)
        }
        // Dismisses the dialog before invoking the listener. If no listener is set, the dialog
        // simply closes.
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
            onConfirmListener?.invoke()
        }
    }


    override fun initEvent() {
        mBinding.apply {
            includeBottom.tvCancel.setCheckedClickListener {
                dismissAllowingStateLoss()
            }
            // Only hands the input to the view model. The dialog stays open until toBack emits.
            includeBottom.tvConfirm.setCheckedClickListener {
                val otherReason = mBinding.edtOtherReason.text.toString()
                vm.confirm(reasonAdapter.getSelectedItem(), otherReason)
            }
        }
    }



    private fun initRv() {
        mBinding.apply {
            rvReason.addSpan(dp2px(10))
            rvReason.adapter = reasonAdapter
        }
    }
}
