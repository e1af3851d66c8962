/*
 * Centred 542×325 dp dialog that shows an error message taken from its arguments and offers close
 * and repay buttons. It shares NoOrderPayViewModel with its host activity, so repay acts on the
 * activity's order state. A retry is triggered only while the order repository's isPaying flag is
 * true. Either button dismisses the dialog.
 */
package com.raldenex.pos.module.order.noOrderPay

import android.view.Gravity
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayErrorBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ErrorDF : BaseDialogFragment<DfPayErrorBinding>(DfPayErrorBinding::inflate, true) {

    private val vm by activityViewModels<NoOrderPayViewModel>()

    companion object {
        const val ARGUMENT_ERROR_MESSAGE = "ARGUMENT_ERROR_MESSAGE"
    }

    override fun setWindowParams() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = dp2px(542)
                height = dp2px(325)
                gravity = Gravity.CENTER
            }
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        // If the argument is missing, the dialog shows the text "null", because toString is called
        // on the nullable result.
        mBinding.tvContent.text = arguments?.getString(ARGUMENT_ERROR_MESSAGE).toString()
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvRepay.setCheckedClickListener {
            if (vm.makeOrderRepo.isPaying.value) {
                vm.handleClickRepay()
            }
            dismissAllowingStateLoss()
        }
    }
}
