/*
 * Centered dialog that reports a successful payment. It closes only through its close icon and
 * logs the host activity's class name when its events are wired.
 */
package com.raldenex.pos.module.order.pay.result

import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPaySuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class PaySuccessDF:BaseDialogFragment<DfPaySuccessBinding>(DfPaySuccessBinding::inflate,true) {

    /**
     * Uses the same fixed 542 by 325 dp centered window and background as the other payment result
     * dialogs.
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

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        // requireActivity throws if the fragment is not attached, so this line relies on initEvent
        // running while attached.
        logcat(LogPriority.DEBUG) { "PaySuccessDF ${requireActivity().javaClass.simpleName}" }
    }
}
