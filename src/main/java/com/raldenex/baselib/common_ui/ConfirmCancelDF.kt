/*
 * Shows a confirm/cancel dialog whose title, button labels, body text, outside-touch behaviour,
 * focus styling, close button and callbacks all come from the arguments Bundle built by
 * getInstance. setWindowParams sizes and styles the window, and onCreateView inflates the text
 * layout into the base layout's container. initView fills the views from the arguments and then
 * runs the onInitView hook. initEvent wires the buttons to the ConfirmCancelFunArg callbacks read
 * back from the same Bundle. Every setting is read with requireArguments, so the fragment must
 * have its arguments set before it is shown.
 */
package com.raldenex.baselib.common_ui

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfSimpleBaseBinding
import com.raldenex.baselib.databinding.LayoutSimpleDialogTextBinding
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener

open class ConfirmCancelDF constructor(

) : BaseDialogFragment<DfSimpleBaseBinding>(
    DfSimpleBaseBinding::inflate,
    true
) {

    /**
     * Text body inflated into mBinding.layoutContainer in onCreateView; initView reads it, and as
     * a lateinit it throws if it is read before that assignment.
     */
    private lateinit var containerBinding: LayoutSimpleDialogTextBinding

    override fun setWindowParams() {
        // The attributes are edited and assigned back so the window picks up the new width, height
        // and gravity; if the dialog or window is null nothing happens.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = 480.dp2px()

            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
        // Outside-touch cancelling follows the canCancelOutSide flag, which getInstance defaults
        // to true.
        dialog?.setCanceledOnTouchOutside(requireArguments().getBoolean(ARG_CAN_CANCEL_OUTSIDE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Attached to layoutContainer because attachToParent is true, so the view returned below
        // already contains the text body.
        containerBinding =
            LayoutSimpleDialogTextBinding.inflate(
                layoutInflater,
                mBinding.layoutContainer,
                true
            )
        return view
    }


    override fun initView() {
        val args = requireArguments()
        mBinding.tvTitle.text = args.getString(ARG_TITLE)
        mBinding.tvConfirm.text = args.getString(ARG_CONFIRM_TITLE)
        mBinding.tvCancel.text = args.getString(ARG_CANCEL_TITLE)
        containerBinding.tvContent.apply {
            maxHeight = 300.dp2px()

            // Lets links in the content be tapped, and lets the text scroll once it grows past the
            // 300dp maximum height.
            movementMethod = LinkAndScrollMovementMethod.instance
            text = args.getCharSequence(ARG_TEXT_CONTENT)
        }
        val needFocusStroke = args.getBoolean(ARG_NEED_FOCUS_STROKE)
        val needCloseButton = args.getBoolean(ARG_NEED_CLOSE_BUTTON)
        mBinding.ivClose.visibility = if (needCloseButton) View.VISIBLE else View.GONE
        // With focus styling, both buttons become focusable and change colour on focus, confirm
        // takes the initial focus, and key events go through dispatchKeyEvent so a keypad or
        // remote can drive the dialog.
        if (needFocusStroke) {
            FocusTextUtil.setFocusTextListener(mBinding.tvConfirm)
            FocusTextUtil.setFocusTextListener(mBinding.tvCancel)
            mBinding.tvConfirm.requestFocus()
            dialog?.setOnKeyListener { _, _, event ->
                dispatchKeyEvent(event)
            }
        }
        // Errors thrown by the caller's hook are printed and swallowed so they do not abort view
        // setup.
        try {
            onInitView(mBinding)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hook run at the end of initView with the dialog's binding; assign it before the views are
     * initialised, or the empty default runs instead.
     */
    var onInitView: (DfSimpleBaseBinding) -> Unit = {

    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismiss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            requireArguments().getParcelable<ConfirmCancelFunArg>(ARG_CONFIRM_LISTENER)
                ?.let { funArg ->
                    with(funArg) {
                        // invoke returns Unit, so dismiss only runs when no cancel listener was
                        // given; a supplied listener must dismiss the dialog itself if that is
                        // wanted.
                        onCancel?.invoke(this@ConfirmCancelDF) ?: dismiss()
                    }
                }

        }
        mBinding.tvConfirm.setCheckedClickListener {
            // Confirm never dismisses on its own; the confirm listener receives the fragment and
            // decides.
            requireArguments().getParcelable<ConfirmCancelFunArg>(ARG_CONFIRM_LISTENER)
                ?.let { funArg ->
                    funArg.onConfirm?.invoke(this@ConfirmCancelDF)
                }

        }
    }

    // Center key clicks the focused button, menu/bookmark keys close the dialog
    private fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true tells the dialog the key was consumed; other keys return false and keep
        // their default handling, such as Back.
        var ret = true
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Clicks whichever button holds focus, for example tvConfirm right after the
                // initial requestFocus.
                dialog?.currentFocus?.callOnClick()
            }
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BOOKMARK -> {
                dismiss()
            }
            else -> {
                ret = false
            }
        }
        return ret

    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CAN_CANCEL_OUTSIDE = "ARG_CAN_CANCEL_OUTSIDE"
        private const val ARG_CONFIRM_TITLE = "ARG_CONFIRM_TITLE"
        private const val ARG_CANCEL_TITLE = "ARG_CANCEL_TITLE"
        private const val ARG_TEXT_CONTENT = "ARG_TEXT_CONTENT"
        private const val ARG_CONFIRM_LISTENER = "ARG_CONFIRM_LISTENER"
        private const val ARG_NEED_FOCUS_STROKE = "ARG_NEED_FOCUS_STROKE"
        private const val ARG_NEED_CLOSE_BUTTON = "ARG_NEED_CLOSE_BUTTON"
        /**
         * Stores every setting, including both callbacks wrapped in a ConfirmCancelFunArg, in the
         * arguments Bundle, so they are read back through requireArguments rather than held in
         * fields; the two button labels have fixed defaults.
         */
        fun getInstance(
            title: String,
            confirmTitle: String = "确定",
            cancelTitle: String = "取消",
            content: CharSequence,
            canCancelOutSide: Boolean = true,
            needFocusStroke: Boolean = false,
            needCloseButton: Boolean = false,
            cancelListener: ((AppCompatDialogFragment) -> Unit)? = null,
            confirmListener: (AppCompatDialogFragment) -> Unit,
        ): ConfirmCancelDF {
            return ConfirmCancelDF().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONFIRM_TITLE, confirmTitle)
                    putString(ARG_CANCEL_TITLE, cancelTitle)
                    putBoolean(ARG_CAN_CANCEL_OUTSIDE, canCancelOutSide)
                    putCharSequence(ARG_TEXT_CONTENT, content)
                    putParcelable(
                        ARG_CONFIRM_LISTENER,
                        ConfirmCancelFunArg(cancelListener, confirmListener)
                    )
                    putBoolean(ARG_NEED_FOCUS_STROKE, needFocusStroke)
                    putBoolean(ARG_NEED_CLOSE_BUTTON, needCloseButton)
                }
            }
        }

    }

}
