/*
 * Dialog for taking a cash payment: it opens the cash drawer as its view is built and lets the
 * cashier type the amount received. The amount due, the received amount and the difference come
 * from CashPayVM flows and are shown in the labels. Each keypad edit is passed to
 * vm.handleInputCount, whose results come back through those flows. Pressing the box calls
 * vm.confirm with onConfirmListener, and any toBack emission closes the dialog.
 */
package com.raldenex.pos.module.order.noOrderPay.cash

import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayCashBinding
import com.raldenex.pos.print.printerManager.PrinterHelper
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

@AndroidEntryPoint
class CashPayDF : BaseDialogFragment<DfPayCashBinding>(DfPayCashBinding::inflate, true) {
    companion object {
        const val ARGUMENT_ENTER_TYPE = "argument_enter_type"
        const val ARGUMENT_NEED_PAY_AMOUNT = "argument_need_pay_amount"
    }

    private val vm: CashPayVM by viewModels()
    /**
     * Receives the confirmed amount. It should be set before the box is pressed: the click lambda
     * reads this property at click time, and the default does nothing.
     */
    var onConfirmListener:(BigDecimal)->Unit = {}

    /**
     * Sizes the window in dp, converted to pixels with dp2px, so it has the same physical size on
     * every screen density.
     */
    override fun setWindowParams() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = dp2px(720)
                height = dp2px(540)
                gravity = Gravity.CENTER
            }
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }


    override fun initView() {
        initInputView()
        PrinterHelper.openCashDrawer()
    }

    override fun initData() {
        vm.initData()
    }

    override fun initObservers() {

        vm.needPayPrice.collectIn {
            mBinding.tvOrderPrice.text = it.keep2()
        }
        // The difference label turns grey when isChange is true and red otherwise, so its colour
        // shows the state CashPayVM reports.
        vm.isChange.collectIn {
            if (it){
                mBinding.tvPayDiff.setTextColor(ResourcesCompat.getColor(resources, R.color.black99, null))
            }else{
                mBinding.tvPayDiff.setTextColor(ResourcesCompat.getColor(resources, R.color.theme_red, null))
            }
        }
        vm.payDiff.collectIn {
            mBinding.tvPayDiff.text = it
        }
        vm.receiveAmountStr.collectIn {
            mBinding.tvReceivedCount.text = it
        }
        // Any emission closes the dialog, and the Boolean itself is ignored.
        // dismissAllowingStateLoss does not fail if the emission arrives after the fragment's
        // state was saved.
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
    }

    private fun initInputView(){
        mBinding.numberInputView.apply {
            // The keypad starts out holding the amount due, so the exact amount can be confirmed
            // without typing. Later changes to needPayPrice update only tvOrderPrice, not this
            // content.
            val amount = vm.needPayPrice.value
            setOriginContent("")
            setContent(amount.keep2())
            registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
                override fun onContentUpdated(content: String) {
                    vm.handleInputCount(content)
                }
            })
            setOnBoxClickListener({
                vm.confirm(onConfirmListener)
            })
        }
    }


}
