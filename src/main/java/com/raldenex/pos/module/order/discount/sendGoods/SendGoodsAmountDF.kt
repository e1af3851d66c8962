/*
 * Presents a numeric entry dialog that reads a starting amount, an upper limit and a title from
 * its arguments. When the input box is confirmed it checks the typed value and passes an accepted
 * value to conformFun before closing.
 */
package com.raldenex.pos.module.order.discount.sendGoods

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.getIntValue
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfModifyAmountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendGoodsAmountDF : BaseDialogFragment<DfModifyAmountBinding>(
    DfModifyAmountBinding::inflate, true
) {
    private var initAmount = 1
    private var maxAmount = 1
    /**
     * The opener must assign this before showing; otherwise the default lambda discards the
     * accepted amount.
     */
    var conformFun: (Int) -> Unit = {}

    companion object {
        const val ARG_MAX_AMOUNT = "ARG_MAX_AMOUNT"
        const val ARG_INIT_AMOUNT = "ARG_INIT_AMOUNT"
        const val ARG_TITLE = "ARG_TITLE"
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when no
        // arguments bundle is attached.
        initAmount = arguments?.getInt(ARG_INIT_AMOUNT) ?: 1
        maxAmount = arguments?.getInt(ARG_MAX_AMOUNT) ?: 1
        val title = arguments?.getString(ARG_TITLE) ?: ""
        mBinding.tv0.text = "设置${title}数量"
        mBinding.numberInputView.bindText(mBinding.etAmount, "")
        mBinding.numberInputView.setContent(initAmount.toString())
        mBinding.numberInputView.setMaxLength(5)
        // Validate the entered amount before handing it back to the caller
        mBinding.numberInputView.setOnBoxClickListener({
            val intValue = mBinding.etAmount.text.getIntValue()
            // A zero entry keeps the dialog open; with maxAmount 3, typing 5 fails the next check
            // instead, while 2 is delivered.
            if (intValue == 0) {
                showToast("请输入正确的数量")
                return@setOnBoxClickListener
            }
            if (intValue > maxAmount) {
                showToast("${title}份数超过了最大数量")
                return@setOnBoxClickListener
            }
            conformFun.invoke(intValue)
            dismissAllowingStateLoss()
        })
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.ivX.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
