/*
 * Shows a centered confirmation dialog with a title, content text and a single confirm button that
 * only dismisses it. getInstance stores the four values in the fragment arguments under the keys
 * below. initView reads them back with the same keys, so the dialog must be built through
 * getInstance or given equal arguments, because requireArguments throws when none are set.
 * setWindowParams fixes the window width and lets its height follow the content.
 */
package com.raldenex.baselib.common_ui

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.databinding.DfNewSimpleConfirmBinding
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener

private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_TEXT_CONTENT = "ARG_TEXT_CONTENT"
private const val ARG_CONFIRM_TITLE = "ARG_CONFIRM_TITLE"
private const val ARG_CONTENT_GRAVITY = "ARG_CONTENT_GRAVITY"

open class  SimpleConfirmDF constructor() : BaseDialogFragment<DfNewSimpleConfirmBinding>(DfNewSimpleConfirmBinding::inflate, true) {

    override fun setWindowParams() {
        dialog?.apply {
            window?.also {
                it.attributes?.let { atr ->
                    atr.width = dp2px(480)
                    atr.height = WindowManager.LayoutParams.WRAP_CONTENT
                    atr.gravity = Gravity.CENTER
                    // Writing the edited attributes back through the setter is what makes the
                    // window apply the new width, height and gravity.
                    it.attributes = atr
                }
                it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
            }
        }
    }

    override fun initView() {
        with(mBinding) {
            val bundle = requireArguments()

            // getString returns null when the key is absent, which leaves the title empty.
            tvTitle.text = bundle.getString(ARG_TITLE)
            tvContent.apply {
                maxHeight = dp2px(300)
                movementMethod = LinkAndScrollMovementMethod.instance
                // The default from getInstance is Gravity.CENTER; a missing key reads as 0, which
                // is Gravity.NO_GRAVITY.
                gravity = bundle.getInt(ARG_CONTENT_GRAVITY)
                text = bundle.getCharSequence(ARG_TEXT_CONTENT)
            }
            tvConfirm.text = bundle.getString(ARG_CONFIRM_TITLE)
        }
    }

    override fun initEvent() {
        with(mBinding) {
            tvConfirm.setCheckedClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Only title is required; content defaults to empty, and the button label and centered
         * content have their own defaults.
         */
        fun getInstance(
            title: String,
            content: CharSequence = "",
            confirmTitle: String = "确定",
            contentGravity: Int = Gravity.CENTER,
        ): SimpleConfirmDF {
            return SimpleConfirmDF().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putCharSequence(ARG_TEXT_CONTENT, content)
                    putString(ARG_CONFIRM_TITLE, confirmTitle)
                    putInt(ARG_CONTENT_GRAVITY, contentGravity)
                }
            }
        }
    }
}
