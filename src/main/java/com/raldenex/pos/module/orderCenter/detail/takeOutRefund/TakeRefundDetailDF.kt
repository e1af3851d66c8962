/*
 * Centered dialog that shows a take-out refund's details, with an optional goods breakdown and
 * optional agree and reject buttons. The caller builds it through getInstance, which puts every
 * setting and both listeners into the arguments bundle. onCreateView inflates the base dialog
 * layout and then fills its container with the refund layout. initView reads the arguments back to
 * set text and visibility, and then runs the onInitView hook. initEvent reads the listeners from
 * the same bundle on each tap, so the bundle must keep the key under which getInstance stored
 * them.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.common_ui.ConfirmCancelFunArg
import com.raldenex.baselib.common_ui.LinkAndScrollMovementMethod
import com.raldenex.pos.databinding.DfSimpleBaseBinding
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.LayoutTakeoutRefundPushBinding

/**
 * 外卖退款详情
 *
 */
class TakeRefundDetailDF constructor() :
    BaseDialogFragment<DfSimpleBaseBinding>(DfSimpleBaseBinding::inflate,true) {
    /**
     * Argument keys shared by getInstance, which writes them, and the view and event setup, which
     * reads them.
     */
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CAN_CANCEL_OUTSIDE = "ARG_CAN_CANCEL_OUTSIDE"
        private const val ARG_IS_PUSH_DIALOG = "ARG_IS_PUSH_DIALOG"
        private const val ARG_TEXT_CONTENT = "ARG_TEXT_CONTENT"
        private const val ARG_TEXT_GOODS_DETAIL = "ARG_TEXT_GOODS_DETAIL"
        private const val ARG_CONFIRM_LISTENER = "ARG_CONFIRM_LISTENER"
        private const val ARG_NEED_CLOSE_BUTTON = "ARG_NEED_CLOSE_BUTTON"
        fun getInstance(
            title: String,
            content:CharSequence,
            goodsDetailDesc:CharSequence,
            isPushDialog:Boolean,
            canCancelOutSide: Boolean = true,
            needCloseButton: Boolean = false,
            cancelListener: ((dialog: AppCompatDialogFragment) -> Unit)? = null,
            confirmListener: (dialog: AppCompatDialogFragment) -> Unit,
        ): TakeRefundDetailDF {
            return TakeRefundDetailDF().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_CAN_CANCEL_OUTSIDE, canCancelOutSide)
                    putBoolean(ARG_IS_PUSH_DIALOG, isPushDialog)
                    putCharSequence(ARG_TEXT_CONTENT, content)
                    putCharSequence(ARG_TEXT_GOODS_DETAIL, goodsDetailDesc)
                    // Both listeners go into one Parcelable so they can be kept in arguments; a
                    // null cancel listener leads the reject button to just dismiss.
                    putParcelable(ARG_CONFIRM_LISTENER, ConfirmCancelFunArg(cancelListener, confirmListener))
                    putBoolean(ARG_NEED_CLOSE_BUTTON, needCloseButton)
                }
            }
        }
    }
    private lateinit var containerBinding: LayoutTakeoutRefundPushBinding

    override fun setWindowParams() {
        // The attributes are changed and then assigned back to the window so that the new width,
        // height and gravity take effect. The width is fixed at 480dp whatever the screen size.
        dialog?.window?.attributes?.apply {
            width = dp2px(480)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }?.let {
            dialog?.window?.attributes = it
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r6)
        dialog?.setCanceledOnTouchOutside(requireArguments().getBoolean(ARG_CAN_CANCEL_OUTSIDE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout must be inflated first, because the refund layout is attached into its
        // layoutContainer. containerBinding is lateinit and is only set here, so any code that
        // reads it must run after this method.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        containerBinding =
            LayoutTakeoutRefundPushBinding.inflate(
                layoutInflater,
                mBinding.layoutContainer,
                true
            )
        return view
    }

    override fun initView() {
        val arg = requireArguments()
        val isPushDialog = arg.getBoolean(ARG_IS_PUSH_DIALOG)
        // INVISIBLE rather than GONE keeps the button row's space, so the dialog is the same
        // height whether or not it is a push dialog.
        mBinding.tvConfirm.visibility = if (isPushDialog) View.VISIBLE else View.INVISIBLE
        mBinding.tvCancel.visibility = if (isPushDialog) View.VISIBLE else View.INVISIBLE
        mBinding.viewDivider.visibility = if (isPushDialog) View.VISIBLE else View.INVISIBLE
        mBinding.tvTitle.text = arg.getString(ARG_TITLE)
        mBinding.tvConfirm.text = "同意"
        mBinding.tvCancel.text = "拒绝"
        //退款详情
        containerBinding.tvContent.apply {
            maxHeight = dp2px(300)
            movementMethod = LinkAndScrollMovementMethod.instance
            text = arg.getCharSequence(ARG_TEXT_CONTENT)
        }
        //商品明细
        val textGoodsDetail = arg.getCharSequence(ARG_TEXT_GOODS_DETAIL)
        // A null or empty goods text hides both the goods title and the goods details. For
        // example, passing "" gives false, and both views become GONE.
        val isGoodsDetailVisible = textGoodsDetail?.isNotEmpty() ?: false
        containerBinding.tvGoodsTitle.visibility = if (isGoodsDetailVisible){
            View.VISIBLE
        }else{
            View.GONE
        }
        containerBinding.tvGoodsDetails.visibility = if (isGoodsDetailVisible){
            View.VISIBLE
        }else{
            View.GONE
        }
        containerBinding.tvGoodsDetails.text = textGoodsDetail
        mBinding.ivClose.visibility = if (arg.getBoolean(ARG_NEED_CLOSE_BUTTON)) View.VISIBLE
        else View.GONE
        // The hook runs after the defaults are set, so it can override them. Any exception it
        // throws is only printed, and the dialog still shows.
        try {
            onInitView(mBinding)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This hook is set on the instance and not in the arguments, so a fragment recreated by the
     * system starts with this empty default.
     */
    var onInitView: (DfSimpleBaseBinding) -> Unit = {}
    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener{
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener{
            // When a cancel listener exists, it replaces the dismiss, so it must close the dialog
            // itself. If the bundle holds no listener, the tap does nothing.
            val arg = requireArguments().getParcelable<ConfirmCancelFunArg>(ARG_CONFIRM_LISTENER)
            arg?.apply {
                if (onCancel == null) {
                    dismissAllowingStateLoss()
                } else onCancel?.invoke(this@TakeRefundDetailDF)
            }
        }
        mBinding.tvConfirm.setCheckedClickListener{
            // Confirm never dismisses on its own; the confirm listener receives the dialog and is
            // responsible for closing it.
            requireArguments().getParcelable<ConfirmCancelFunArg>(ARG_CONFIRM_LISTENER)?.apply {
                onConfirm?.invoke(this@TakeRefundDetailDF)
            }

        }
    }


}
