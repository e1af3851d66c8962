/*
 * Shows a centered dialog that lists string options in a RecyclerView, with a title and confirm
 * and cancel labels, and reports the selected position to callbacks. getInstance packs every
 * setting and the callbacks, wrapped as SimpleOptionFunArg parcelables, into the arguments Bundle.
 * onCreateView inflates the options layout into the base layout's container, initView reads the
 * Bundle back to build the adapter, and initEvent wires the buttons. Confirm hands the adapter's
 * current selection to the confirm callback, while dismissing hands it to the optional dismiss
 * callback.
 */
package com.raldenex.baselib.common_ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfSimpleBaseBinding
import com.raldenex.pos.databinding.LayoutSimpleDialogOptionsBinding
import com.raldenex.baselib.recyclerview.LinearLayoutDividerDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener

/*
    功能描述:操作选择框
*/
class SimpleOptionsDF : BaseDialogFragment<DfSimpleBaseBinding>(
    DfSimpleBaseBinding::inflate, true
) {


    /**
     * Created in initView; dismiss and the confirm click read nowSelectedPosition from it, so they
     * rely on initView having run first.
     */
    private lateinit var optionAdapter: SimpleDialogOptionAdapter

    /**
     * Holds the options list layout; inflated in onCreateView and read in initView for rvContent.
     */
    private lateinit var containerBinding: LayoutSimpleDialogOptionsBinding

    /**
     * Width is 500 dp converted to pixels, height wraps content, and the edited attributes are
     * assigned back to the window so they take effect.
     */
    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = dp2px(500)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Must follow super.onCreateView, which creates mBinding; attachToParent true adds the
        // list layout straight into layoutContainer.
        containerBinding = LayoutSimpleDialogOptionsBinding.inflate(
            layoutInflater, mBinding.layoutContainer, true
        )
        return view
    }

    override fun initView() {
        mBinding.apply {
            requireArguments().apply {
                tvTitle.text = getString(ARG_TITLE)
                tvConfirm.text = getString(ARG_CONFIRM_TITLE)
                tvCancel.text = getString(ARG_CANCEL_TITLE)
            }
            // getInstance always stores these keys; with its defaults the flags are false and
            // initPosition is -1.
            val isAtLeastOneSelected = requireArguments().getBoolean(ARG_IS_AT_LEAST_ONE_SELECTED)
            val needFocusStroke = requireArguments().getBoolean(ARG_NEED_FOCUS_STROKE)
            val needCloseButton = requireArguments().getBoolean(ARG_NEED_CLOSE_BUTTON)
            val initPosition = requireArguments().getInt(ARG_INIT_POSITION)
            val options = requireArguments().getStringArrayList(ARG_OPTIONS)
            // Draws a 1 dp light gray line between rows.
            val divider = LinearLayoutDividerDecoration(dp2px(1), 0, Color.parseColor("#E4E7ED"), 0)
            containerBinding.rvContent.addItemDecoration(divider)
            ivClose.visibility = if (needCloseButton) View.VISIBLE else View.GONE
            //如果需要焦点框，则需要设置adapter支持焦点框
            optionAdapter = SimpleDialogOptionAdapter(isAtLeastOneSelected, needFocusStroke).apply {
                setList(options)
                //设置初始位置
                setSelected(initPosition)
            }
            // Posted, so the focus call runs only after this method returns and the adapter
            // assigned below is in place.
            containerBinding.rvContent.post {
                optionAdapter.setFocus(initPosition)
            }

            containerBinding.rvContent.adapter = optionAdapter
            if (needFocusStroke) {
                FocusTextUtil.setFocusTextListener(tvConfirm)
                FocusTextUtil.setFocusTextListener(tvCancel)
                // The listener returns dispatchKeyEvent's result, so keys it does not consume keep
                // their default dialog handling.
                dialog?.setOnKeyListener { _, _, event ->
                    dispatchKeyEvent(event)
                }
            }
        }
    }

    /**
     * Close, cancel and the menu or bookmark keys all end here. If a dismiss callback was given,
     * it receives the current selection after the dialog is dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        requireArguments().getParcelable<SimpleOptionFunArg>(ARG_DISMISS_LISTENER)?.let {
            it.onConfirm(this@SimpleOptionsDF, optionAdapter.nowSelectedPosition)
        }
    }

    override fun initEvent() {
        mBinding.apply {
            ivClose.setCheckedClickListener {
                dismiss()
            }
            tvCancel.setCheckedClickListener {
                dismiss()
            }
            // When the bundle holds a confirm callback, it gets this fragment and the selection,
            // and closing is left to it. Otherwise confirm only dismisses.
            tvConfirm.setCheckedClickListener {
                requireArguments().getParcelable<SimpleOptionFunArg>(ARG_CONFIRM_LISTENER)?.let {
                    it.onConfirm(
                        this@SimpleOptionsDF, optionAdapter.nowSelectedPosition
                    )
                } ?: let {
                    dismiss()
                }
            }
        }
    }

    /**
     * Installed only when focus strokes are on. Menu and bookmark close the dialog, D-pad center
     * clicks whichever view has focus, and both return true to consume the key. All other keys
     * return false.
     */
    private fun dispatchKeyEvent(it: KeyEvent): Boolean {
        return when (it.keyCode) {
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BOOKMARK -> {
                dismiss()
                true
            }

            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // 获取当前获得焦点的控件
                val view = dialog?.currentFocus
                // 调用控件的点击事件函数
                view?.callOnClick()
                true
            }

            else -> false
        }
    }

    companion object {
        /**
         * Bundle keys shared by getInstance, which writes them, and initView, dismiss and
         * initEvent, which read them.
         */
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONFIRM_TITLE = "ARG_CONFIRM_TITLE"
        private const val ARG_CANCEL_TITLE = "ARG_CANCEL_TITLE"
        private const val ARG_OPTIONS = "ARG_OPTIONS"
        private const val ARG_INIT_POSITION = "ARG_INIT_POSITION"
        private const val ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER"
        private const val ARG_CONFIRM_LISTENER = "ARG_CONFIRM_LISTENER"
        private const val ARG_NEED_FOCUS_STROKE = "ARG_NEED_FOCUS_STROKE"
        private const val ARG_NEED_CLOSE_BUTTON = "ARG_NEED_CLOSE_BUTTON"

        private const val ARG_IS_AT_LEAST_ONE_SELECTED = "ARG_IS_AT_LEAST_ONE_SELECTED"

        /**
         * The lambdas are wrapped in SimpleOptionFunArg so they can be stored in the Bundle as
         * parcelables. The dismiss listener is stored only when non-null, so dismiss finds nothing
         * under its key otherwise. The default initPosition of -1 is passed to the adapter
         * unchanged.
         */
        fun getInstance(
            title: String,
            confirmTitle: String = "确定",
            cancelTitle: String = "取消",
            isAtLeastOneSelected: Boolean = false,
            needFocusStroke: Boolean = false,
            needCloseButton: Boolean = false,
            initPosition: Int = -1,
            options:ArrayList<String>,
            dismissListener: ((
                                  AppCompatDialogFragment, Int
                              ) -> Unit)? = null,
            confirmListener: (      AppCompatDialogFragment, Int
                    ) -> Unit
        ): SimpleOptionsDF {
            val fragment = SimpleOptionsDF()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CONFIRM_TITLE, confirmTitle)
            args.putString(ARG_CANCEL_TITLE, cancelTitle)
            args.putBoolean(ARG_IS_AT_LEAST_ONE_SELECTED, isAtLeastOneSelected)
            args.putInt(ARG_INIT_POSITION, initPosition)
            args.putStringArrayList(ARG_OPTIONS, options)
            dismissListener?.let {
                args.putParcelable(ARG_DISMISS_LISTENER, SimpleOptionFunArg(dismissListener))
            }
            args.putParcelable(ARG_CONFIRM_LISTENER, SimpleOptionFunArg(confirmListener))
            args.putBoolean(ARG_NEED_FOCUS_STROKE, needFocusStroke)
            args.putBoolean(ARG_NEED_CLOSE_BUTTON, needCloseButton)
            fragment.arguments = args
            return fragment
        }
    }
}
