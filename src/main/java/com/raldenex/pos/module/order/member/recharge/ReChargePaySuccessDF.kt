/*
 * Shows a fixed-size, centered, non-cancelable dialog that closes only through its confirm button.
 * setWindowParams sizes and styles the window and blocks both dismissal paths. initEvent makes the
 * confirm button close the dialog and then run onConfirmListener, which the caller assigns.
 */
package com.raldenex.pos.module.order.member.recharge

import android.view.Gravity
import android.view.WindowManager

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfMemberChargePaySuccessBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReChargePaySuccessDF :
    BaseDialogFragment<DfMemberChargePaySuccessBinding>(DfMemberChargePaySuccessBinding::inflate, true) {

    override fun setWindowParams() {
        dialog?.window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            params.width = dp2px(542)
            params.height = dp2px(325)
            params.gravity = Gravity.CENTER
            // Reassigning the edited attributes makes the window apply the new size and gravity.
            it.attributes = params
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        dialog?.apply {
            // The back-press path and the outside-tap path are blocked separately.
            this@ReChargePaySuccessDF.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initEvent() {
        mBinding.tvConfirm.setCheckedClickListener {
            // The dialog is dismissed before the callback runs. The state-loss variant avoids an
            // exception if the fragment's state was already saved.
            dismissAllowingStateLoss()
            onConfirmListener.invoke()
        }
    }

    /**
     * This defaults to a no-op, so confirm still closes the dialog when no caller sets it.
     */
    var onConfirmListener: () -> Unit = {}
}
