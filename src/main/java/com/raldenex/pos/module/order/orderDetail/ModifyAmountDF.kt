/*
 * Dialog for editing a quantity: newInstance puts the starting amount in the arguments and the
 * callback in onAmountChanged, initView shows that amount in a five-digit number input, and the
 * input's confirm box hands the typed text to the callback and closes the dialog.
 */
package com.raldenex.pos.module.order.orderDetail

import android.os.Bundle
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfModifyAmountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ModifyAmountDF :
    BaseDialogFragment<DfModifyAmountBinding>(DfModifyAmountBinding::inflate, true) {

    var onAmountChanged: ((String) -> Unit) = {}

    private var amount: Int = 1

    companion object {
        const val ARG_AMOUNT = "arg_amount"

        fun newInstance(amount: Int, block: (String) -> Unit) =
            ModifyAmountDF().apply {
                this.arguments = Bundle().apply { this.putInt(ARG_AMOUNT, amount) }
                this.onAmountChanged = block
            }

    }

    override fun initView() {
        // The fallback applies only when arguments are null; a Bundle without the key yields 0.
        amount = arguments?.getInt(ARG_AMOUNT) ?: 1
        mBinding.apply {
            this.numberInputView.bindText(this.etAmount, amount.toString())
            this.numberInputView.setMaxLength(5)
            this.numberInputView.setOnBoxClickListener({
                val text = this.etAmount.text.toString()
                // Only empty text and exactly "0" are rejected; the text reaches the callback as a
                // raw string.
                if (text != "0" && text.isNotEmpty()) {
                    onAmountChanged.invoke(text)
                    this@ModifyAmountDF.dismissAllowingStateLoss()
                } else {
                    showToast("请输入正确的数量")
                }
            })
        }

    }

    override fun initEvent() {
        super.initEvent()
        mBinding.apply {
            this.ivX.setOnClickListener { this@ModifyAmountDF.dismissAllowingStateLoss() }
        }
    }
}
