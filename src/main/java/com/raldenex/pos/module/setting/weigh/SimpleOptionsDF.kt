/*
 * Shows a single-choice dialog. newInstance packs the title, button texts, options, initial index
 * and confirm callback into arguments, and initView reads them back. onCreateView first puts the
 * options layout inside the base layout's container. initView then sets up the list, and initEvent
 * wires the buttons. Confirm passes the adapter's current selected position to the callback and
 * closes; close and cancel only dismiss.
 */
package com.raldenex.pos.module.setting.weigh

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfSimpleBaseBinding
import com.raldenex.pos.databinding.LayoutSimpleDialogOptionsBinding

/**
 * 单项选择
 *
 */
open class SimpleOptionsDF :
    BaseDialogFragment<DfSimpleBaseBinding>({ layoutInflater ->
        DfSimpleBaseBinding.inflate(
            layoutInflater
        )
    }, true) {

    // Created in initView and read by the confirm handler, so initView must run before confirm can
    // be pressed.
    private lateinit var optionAdapter: SimpleDialogOptionAdapter

    // Assigned in onCreateView once the base class has made mBinding, and used by initView.
    private lateinit var containerBinding: LayoutSimpleDialogOptionsBinding

    override fun setWindowParams() {
        // The edited attributes are assigned back to the window so the 500 dp width, content
        // height and centering take effect.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = dp2px(500)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super runs first because mBinding.layoutContainer must exist. Passing true attaches the
        // options layout to that container.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            containerBinding =
                LayoutSimpleDialogOptionsBinding.inflate(
                    layoutInflater,
                    mBinding.layoutContainer, true
                )
        }
    }

    override fun initView() {
        val title = requireArguments().getString(ARG_TITLE)
        val confirmText = requireArguments().getString(ARG_CONFIRM_TITLE)
        val cancelText = requireArguments().getString(ARG_CANCEL_TITLE)
        val isAtLeastOneSelected = requireArguments().getBoolean(ARG_IS_AT_LEAST_ONE_SELECTED)
        // newInstance always stores this, with -1 meaning no initial choice.
        val selectedPosition = requireArguments().getInt(ARG_INIT_POSITION)
        val options = requireArguments().getStringArrayList(ARG_OPTIONS)
        mBinding.tvTitle.text = title
        // 1 dp lines between rows and none before the first; the nonzero color makes the
        // decoration draw them.
        val decoration =
            LinearLayoutDividerDecoration(
                space = dp2px(1),
                dividerColor = Color.parseColor("#E4E7ED")
            )
        containerBinding.rvContent.addItemDecoration(decoration)
        optionAdapter = SimpleDialogOptionAdapter(isAtLeastOneSelected).apply {
            // The stored ArrayList is handed over as the adapter's list; setSelected then marks
            // the initial index.
            setList(options as MutableList<String>?)
            setSelected(selectedPosition)
        }
        containerBinding.rvContent.adapter = optionAdapter
        // A null text keeps the layout's default button label.
        confirmText?.let { mBinding.tvConfirm.text = it }
        cancelText?.let { mBinding.tvCancel.text = it }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.tvConfirm.setCheckedClickListener {
            // The callback is read from the arguments at click time. When none was passed, confirm
            // just closes like cancel does.
            val listener = requireArguments().getParcelable<SimpleOptionFunArg>(ARG_CONFIRM_LISTENER)
            if (listener == null) {
                dismissAllowingStateLoss()
            } else {
                // Passes whatever position the adapter reports at this moment. newInstance's doc
                // counts it from 0 within options.
                listener.onConfirm(optionAdapter.nowSelectedPosition)
                dismissAllowingStateLoss()
            }
        }

    }

    companion object {

        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CONFIRM_TITLE = "ARG_CONFIRM_TITLE"
        const val ARG_CANCEL_TITLE = "ARG_CANCEL_TITLE"
        const val ARG_IS_AT_LEAST_ONE_SELECTED = "ARG_IS_AT_LEAST_ONE_SELECTED"
        const val ARG_INIT_POSITION = "ARG_INIT_POSITION"
        const val ARG_OPTIONS = "ARG_OPTIONS"
        const val ARG_CONFIRM_LISTENER = "ARG_CONFIRM_LISTENER"

        /**
         * 创建实例
         * - @param title       标题
         * - @param confirmTitle 自定义确认按钮文字
         * - @param cancelTitle  自定义取消按钮文字
         * - @param isAtLeastOneSelected 是否至少选择一项
         * - @param initPosition 默认选择的项目下标,0开始，默认-1表示不选
         * - @param options 可选项
         * - @param confirmListener    确认的回调
         */
        fun newInstance(
            title: String? = null,
            confirmTitle: String? = null,
            cancelTitle: String? = null,
            isAtLeastOneSelected: Boolean = false,
            initPosition: Int = -1,
            options: ArrayList<String> = arrayListOf(),
            confirmListener: SimpleOptionFunArg? = null
        ): SimpleOptionsDF {
            val dialogFragment = SimpleOptionsDF()
            // Every key is written, even for null values, so initView finds each one in the
            // arguments.
            dialogFragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_CONFIRM_TITLE, confirmTitle)
                putString(ARG_CANCEL_TITLE, cancelTitle)
                putBoolean(ARG_IS_AT_LEAST_ONE_SELECTED, isAtLeastOneSelected)
                putInt(ARG_INIT_POSITION, initPosition)
                putStringArrayList(ARG_OPTIONS, options)
                putParcelable(ARG_CONFIRM_LISTENER, confirmListener)
            }
            return dialogFragment
        }

    }

}
