/*
 * Shows a dialog that lists refund reasons and returns the chosen reason and any typed text to the
 * caller. When the dialog starts, it asks its view model to load the reasons. The adapter is
 * filled from the view model's reasons flow. Tapping an item shows or hides the free-text field.
 * Confirm checks the input, calls onSuccessFun once and closes the dialog.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.databinding.DfSelectRefundReasonBinding
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderReasonAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectRefundReasonDF  : BaseDialogFragment<DfSelectRefundReasonBinding>(
    DfSelectRefundReasonBinding::inflate, true) {

    override fun setWindowParams() {
        val params = dialog?.window?.attributes;
        // The width is a fixed 400dp converted to pixels, and the height grows to fit the list.
        params?.width = dp2px(400);
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params?.gravity = Gravity.CENTER or Gravity.CENTER_HORIZONTAL;
        dialog?.window?.attributes = params;
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4);// 设置背景色
    }
    /**
     * The caller sets this before showing the dialog. It receives the selected reason and the
     * field's text, which is an empty string when nothing was typed.
     */
    var onSuccessFun: ((RefundReasonResp, String) -> Unit)? = null

    private val vm: SelectRefundReasonViewModel by viewModels()

    override fun initData() {
        vm.initData()
    }

    override fun initView() {
        initRv()
    }

    override fun initObservers() {
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
        vm.reasons.collectIn {
            reasonAdapter.setList(it)
        }

    }

    override fun initEvent() {
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            // The check runs only while the field is visible. Text left in a field that was later
            // hidden is still passed on unchecked.
            if (mBinding.edtOtherReason.visibility == View.VISIBLE && mBinding.edtOtherReason.text.isEmpty()) {
                showToast("请填写退款原因")
                return@setCheckedClickListener
            }

            // With no selected item the tap does nothing: no toast appears and the dialog stays
            // open.
            reasonAdapter.getSelectedItem()?.let {
                onSuccessFun?.invoke(it, mBinding.edtOtherReason.text.toString())
                // The callback is cleared after its first call, so a second confirm tap before the
                // dismiss finishes cannot invoke it again.
                onSuccessFun = null
                dismissAllowingStateLoss()
            }

        }
        reasonAdapter.setSingleItemClickListener { i, _ ->
            val item = reasonAdapter.getItem(i)
            // id -1 or the "其它" entry lets the user type a custom reason
            val isOther = (item.id !=null && item.id==-1L) || item?.reason =="其它"

            // Visibility is worked out again on every tap, so choosing an ordinary reason after
            // "其它" hides the field. Its text is not cleared.
            mBinding.edtOtherReason.visibility = if (isOther) View.VISIBLE else View.GONE
            if (isOther) {
                mBinding.edtOtherReason.requestFocus()
            }
        }
    }

    private val reasonAdapter = CancelOrderReasonAdapter()
    private fun initRv() {
        // This adds 10dp of spacing between the reason rows.
        mBinding.rvReason.addItemDecoration(LinearLayoutDecoration(dp2px(10), 1))
        mBinding.rvReason.adapter = reasonAdapter
    }


}
