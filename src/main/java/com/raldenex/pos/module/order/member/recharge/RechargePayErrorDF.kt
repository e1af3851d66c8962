/*
 * Centered dialog that shows a recharge payment error message and closes when the close icon is
 * tapped. Callers put the message text into the arguments bundle under ARGUMENT_ERROR_MESSAGE
 * before showing it.
 */
package com.raldenex.pos.module.order.member.recharge

import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfRechargePayErrorBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RechargePayErrorDF : BaseDialogFragment<DfRechargePayErrorBinding>(
    DfRechargePayErrorBinding::inflate, true
) {

    companion object {
        const val ARGUMENT_ERROR_MESSAGE = "ARGUMENT_ERROR_MESSAGE"
    }

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val wlp = window.attributes
            // The size is fixed at 542 by 325 dp, converted to pixels, so the box does not grow
            // with longer messages.
            wlp.width = dp2px(542)
            wlp.height = dp2px(325)
            wlp.gravity = Gravity.CENTER
            window.setAttributes(wlp)
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        // Kotlin's toString on a null String gives the text "null", so a missing bundle or key
        // shows that word rather than an empty view.
        mBinding.tvContent.text = arguments?.getString(ARGUMENT_ERROR_MESSAGE).toString()
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
    }

}
