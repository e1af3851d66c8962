/*
 * Shows a centered dialog with a title, one edit field and confirm/cancel actions, all configured
 * from options that getInstance packs into the fragment's arguments Bundle. onCreateView inflates
 * the edit-field layout into the base dialog's container. initView then reads the Bundle to set
 * texts, hint, allowed characters, input type and length limit, and initEvent wires the buttons.
 * The confirm callback travels through the Bundle inside a Parcelable wrapper. The dialog closes
 * itself on confirm only when no callback is stored; otherwise the confirm handler leaves
 * dismissal to the callback.
 */
package com.raldenex.baselib.common_ui

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfSimpleBaseBinding
import com.raldenex.baselib.databinding.LayoutSimpleDialogEdittextBinding
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast

/**
 * desc   : 编辑框弹框 可传入EditText的hint和内容，输入类型
 */
class SimpleEditTextDF : BaseDialogFragment<DfSimpleBaseBinding>(DfSimpleBaseBinding::inflate, true) {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerBinding: LayoutSimpleDialogEdittextBinding

    override fun setWindowParams() {
        // Edits the window's current layout params in place: 500 dp wide, content height,
        // centered.
        val attributes = dialog?.window?.attributes?.apply {
            width = dp2px(500)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        // Assigning the params back is what makes the window apply them; changing the returned
        // object alone does not update the window.
        dialog?.window?.attributes = attributes
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding is used on the next line, so the base call must run first to provide it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot true adds the edit layout into layoutContainer directly, so the returned
        // view already contains it.
        containerBinding = LayoutSimpleDialogEdittextBinding.inflate(layoutInflater, mBinding.layoutContainer, true)
        return view
    }

    override fun initView() {
        // Throws if the fragment was created without the Bundle that getInstance sets.
        val arguments = requireArguments()
        mBinding.tvTitle.text = arguments.getString(ARG_TITLE)
        mBinding.tvConfirm.text = arguments.getString(ARG_CONFIRM_TITLE)

        mBinding.tvCancel.text = arguments.getString(ARG_CANCEL_TITLE)
        containerBinding.edtContent.apply {
            // A null hint or initial content from the Bundle leaves the field without hint or
            // text.
            hint = arguments.getCharSequence(ARG_HINT)
            setText(arguments.getCharSequence(ARG_INIT_EDT_CONTENT))
        }

        // Restricts typing to ASCII letters and digits, e.g. "ab12" is accepted while '-' or a
        // space is dropped.
        if (arguments.getBoolean(ARG_ONLY_CHAR_NUMBER)) {
            containerBinding.edtContent.keyListener = object : DigitsKeyListener() {
                override fun getAcceptedChars(): CharArray {
                    return charArrayOf(
                        '0',
                        '1',
                        '2',
                        '3',
                        '4',
                        '5',
                        '6',
                        '7',
                        '8',
                        '9',
                        'a',
                        'b',
                        'c',
                        'd',
                        'e',
                        'f',
                        'g',
                        'h',
                        'i',
                        'j',
                        'k',
                        'l',
                        'm',
                        'n',
                        'o',
                        'p',
                        'q',
                        'r',
                        's',
                        't',
                        'u',
                        'v',
                        'w',
                        'x',
                        'y',
                        'z',
                        'A',
                        'B',
                        'C',
                        'D',
                        'E',
                        'F',
                        'G',
                        'H',
                        'I',
                        'J',
                        'K',
                        'L',
                        'M',
                        'N',
                        'O',
                        'P',
                        'Q',
                        'R',
                        'S',
                        'T',
                        'U',
                        'V',
                        'W',
                        'X',
                        'Y',
                        'Z'
                    )
                }

                // The field reports this password variation as its input type while this listener
                // is in use.
                override fun getInputType(): Int {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
        }
        // getInstance only stores this key when inputType is non-null, so containsKey tells "not
        // given" apart from a value of 0. It runs after the letter/digit listener is set.
        if (arguments.containsKey(ARG_INPUT_TYPE)) {
            containerBinding.edtContent.inputType = arguments.getInt(ARG_INPUT_TYPE)
        }

        if (arguments.containsKey(ARG_MAX_LENGTH)) {
            // Replaces the field's whole filter list with one length cap, e.g. maxLength 6 stops
            // input, typed or pasted, at six characters.
            containerBinding.edtContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(arguments.getInt(ARG_MAX_LENGTH)))
        }
    }

    override fun initEvent() {
        // The close icon and cancel both dismiss without calling the confirm callback.
        mBinding.ivClose.setCheckedClickListener {
            dismiss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            dismiss()
        }
        mBinding.tvConfirm.setCheckedClickListener {
            val arguments = requireArguments()
            // Without a stored callback, confirm behaves like cancel.
            val listener = arguments.getParcelable<SimpleEditFunArg>(ARG_CONFIRM_LISTENER)
            if (listener == null) {
                dismiss()
                return@setCheckedClickListener
            }
            // Empty text keeps the dialog open and prompts for input instead of calling back.
            if (containerBinding.edtContent.text.isEmpty()) {
                showToast("请输入内容")
                return@setCheckedClickListener
            }
            // Passes the fragment itself so the callback has the dialog to act on, together with
            // the field's live Editable rather than a String copy.
            listener.onConfirm(this@SimpleEditTextDF, containerBinding.edtContent.text)
        }
    }

    companion object {
        /**
         * Keys for the arguments Bundle, shared by getInstance and the readers in initView and
         * initEvent.
         */
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONFIRM_TITLE = "ARG_CONFIRM_TITLE"
        private const val ARG_INIT_EDT_CONTENT = "ARG_INIT_EDT_CONTENT"
        private const val ARG_INPUT_TYPE = "ARG_INPUT_TYPE"
        private const val ARG_MAX_LENGTH = "ARG_MAX_LENGTH"
        private const val ARG_ONLY_CHAR_NUMBER = "ARG_ONLY_CHAR_NUMBER"
        private const val ARG_CANCEL_TITLE = "ARG_CANCEL_TITLE"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_CONFIRM_LISTENER = "ARG_CONFIRM_LISTENER"

        /**
         * @param inputType 输入类型 [EditText#setInputType]
         * @param isOnlyCharNumber 是否只是数字、字母
         */
        fun getInstance(
            title: String,
            confirmTitle: String = "确定",
            cancelTitle: String = "取消",
            edtHintText: CharSequence? = null,
            initEdtContent: CharSequence? = null,
            inputType: Int? = null,
            isOnlyCharNumber: Boolean = false,
            maxLength: Int? = null,
            confirmListener: SimpleEditFun
        ) = SimpleEditTextDF().apply {
            // Options are kept in arguments rather than fields so a fragment recreated by the
            // system gets the same setup.
            arguments = Bundle().also {
                it.putString(ARG_TITLE, title)
                it.putString(ARG_CONFIRM_TITLE, confirmTitle)
                it.putString(ARG_CANCEL_TITLE, cancelTitle)
                it.putCharSequence(ARG_HINT, edtHintText)
                it.putCharSequence(ARG_INIT_EDT_CONTENT, initEdtContent)
                // Nullable options are written only when present, matching the containsKey checks
                // in initView.
                if (inputType != null) {
                    it.putInt(ARG_INPUT_TYPE, inputType)
                }
                if (maxLength != null) {
                    it.putInt(ARG_MAX_LENGTH, maxLength)
                }
                it.putBoolean(ARG_ONLY_CHAR_NUMBER, isOnlyCharNumber)
                // The function is wrapped because putParcelable accepts only Parcelable values.
                it.putParcelable(ARG_CONFIRM_LISTENER, SimpleEditFunArg(confirmListener))
            }
        }
    }
}
