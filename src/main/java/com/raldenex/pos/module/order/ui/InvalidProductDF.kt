/*
 * Shows a fixed-width, non-cancelable dialog that displays text supplied by the caller and runs a
 * callback on confirm. Callers build it through getInstance, which stores the text in the
 * arguments bundle. initView later reads the text back into a text view with a capped height. The
 * confirm button is the only way out: it dismisses the dialog and then invokes onConfirmFun.
 */
package com.raldenex.pos.module.order.ui

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.common_ui.LinkAndScrollMovementMethod
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfInvalidProductBinding

open class InvalidProductDF constructor() : BaseDialogFragment<DfInvalidProductBinding>(
    DfInvalidProductBinding::inflate,
    true
) {

    /**
     * Set by the caller after creating the dialog; by default it does nothing.
     */
    var onConfirmFun: () -> Unit = {}

    override fun setWindowParams() {
        val layoutParams = dialog?.window?.attributes?.apply {
            width = dp2px(480)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.run {
            window?.attributes = layoutParams
            window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
            // Back press and outside taps are both disabled, so the confirm button is the only way
            // to close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initView() {
        mBinding.apply {
            val bundle = requireArguments()
            tvContent.run {
                // Caps the height at 300dp so that long content stays inside the 480dp-wide
                // dialog.
                maxHeight = dp2px(300)
                movementMethod = LinkAndScrollMovementMethod.instance
                bundle.getCharSequence(ARG_TEXT_CONTENT).apply {
                    text = this
                }
            }

        }
    }

    override fun initEvent() {
        mBinding.tvConfirm.setCheckedClickListener {
            // Dismissing with state loss allowed keeps a click that arrives after the host has
            // saved its state from throwing. The callback runs after the dismissal is requested.
            dismissAllowingStateLoss()
            onConfirmFun()
        }
    }


    companion object {
        private const val ARG_TEXT_CONTENT = "ARG_TEXT_CONTENT"
        /**
         * Content defaults to empty. Keeping it in the arguments rather than a field lets it
         * survive the fragment being recreated.
         */
        fun getInstance(content: CharSequence = ""): InvalidProductDF {
            val fragment = InvalidProductDF()
            val bundle = Bundle()
            bundle.putCharSequence(ARG_TEXT_CONTENT, content)
            fragment.arguments = bundle
            return fragment
        }

    }
}
