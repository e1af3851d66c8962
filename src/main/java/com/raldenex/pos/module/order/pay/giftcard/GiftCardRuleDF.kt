/*
 * Shows a dialog with a title and body text taken from the fragment's arguments, and a close icon
 * that dismisses it. The window is fixed at 600 by 500 dp, centered, on a rounded white
 * background. A caller fills the arguments bundle with the two keys below before showing the
 * dialog.
 */
package com.raldenex.pos.module.order.pay.giftcard

import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfGiftCardRuleBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftCardRuleDF : BaseDialogFragment<DfGiftCardRuleBinding>(
    DfGiftCardRuleBinding::inflate,
    true
) {

    companion object {
        /**
         * Both keys are read in initView. A missing key, or no bundle at all, leaves that text
         * view empty.
         */
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_CONTENT = "ARGUMENT_CONTENT"
    }

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.width = dp2px(600)
            lp.height = dp2px(500)
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        mBinding.tvTitle.text = arguments?.getString(ARGUMENT_TITLE)
        mBinding.tvContent.text = arguments?.getString(ARGUMENT_CONTENT)
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            // Unlike dismiss, this does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
        }
    }

}
