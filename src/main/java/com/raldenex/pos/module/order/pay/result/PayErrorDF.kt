/*
 * Centered dialog that shows a payment error, logs the same text through UploadLogUtil, and offers
 * close and repay buttons. The caller passes the message under ARGUMENT_ERROR_MESSAGE and sets
 * onConfirmListener. Repay only calls that listener, and only the close icon dismisses the dialog.
 */
package com.raldenex.pos.module.order.pay.result

import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayErrorBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayErrorDF:BaseDialogFragment<DfPayErrorBinding>(DfPayErrorBinding::inflate,true) {

    companion object{
        const val ARGUMENT_ERROR_MESSAGE = "ARGUMENT_ERROR_MESSAGE"

    }

    /**
     * Set by the host; while null, tapping repay does nothing.
     */
    var onConfirmListener:(()->Unit)? = null
    /**
     * Fixes the window at 542 by 325 dp, centered, with the bg_ffffff_r8 background.
     */
    override fun setWindowParams() {
        // 设置窗口参数
        dialog?.apply {
            window?.apply {
                val params = attributes
                params.width = dp2px(542)
                params.height = dp2px(325)
                params.gravity = Gravity.CENTER
                attributes = params
                setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            }
        }
    }

    override fun initView() {
        // toString on a missing argument yields the text "null", and that word is then shown and
        // logged.
        val errorMessage = arguments?.getString(ARGUMENT_ERROR_MESSAGE).toString()
        mBinding.tvContent.text = errorMessage
        UploadLogUtil.addLogicToPush("PayErrorDF:${errorMessage}")
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvRepay.setCheckedClickListener {
            onConfirmListener?.invoke()
        }
    }
}
