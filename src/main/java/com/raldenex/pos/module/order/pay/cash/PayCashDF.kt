/*
 * Dialog for taking a cash payment: setting up its view opens the cash drawer and ties a number
 * pad to PayCashViewModel. Each keystroke goes to the view model, and the view model's flows
 * update the amount labels. The pad's confirm box hands onConfirmListener and the entry type to
 * the view model. A toBack signal closes the dialog.
 */
package com.raldenex.pos.module.order.pay.cash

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
class PayCashDF :
    BaseDialogFragment<DfPayCashBinding>(DfPayCashBinding::inflate, true) {
    private val vm: PayCashViewModel by viewModels()

    /**
     * Fixes the window at 720 by 540 dp, centred, on the rounded white background.
     */
    override fun setWindowParams() {
        dialog?.window?.apply {
            val lp = attributes
            lp.width = dp2px(720)
            lp.height = dp2px(540)
            lp.gravity = Gravity.CENTER
            attributes = lp
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    /**
     * Starts as a no-op. A caller must set it before the dialog is confirmed. It is only passed on
     * to the view model.
     */
    var onConfirmListener: (BigDecimal) -> Unit = {}

    override fun initView() {
        // With no arguments or no such key, the entry type is 0.
        initInputView(
            arguments?.getInt(ARGUMENT_ENTER_TYPE) ?: 0
        )
        // Runs on every view setup, before any amount is entered.
        PrinterHelper.openCashDrawer()
    }


    override fun initData() {
        vm.initData()
    }

    override fun initObservers() {
        vm.needPayPrice.collectIn {
            mBinding.tvOrderPrice.text = it.keep2()
        }
        vm.isChange.collectIn {
            // True shows the difference in grey, false in theme red.
            if (it) {
                mBinding.tvPayDiff.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black99,
                        null
                    )
                )
            } else {
                mBinding.tvPayDiff.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.theme_red,
                        null
                    )
                )
            }
        }
        vm.payDiff.collectIn {
            mBinding.tvPayDiff.text = it
        }
        vm.receiveAmountStr.collectIn {
            mBinding.tvReceivedCount.text = it
        }
        vm.toBack.collectIn {
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    /*************************************************************************
     *  初始化组件
     *************************************************************************/

    private fun initInputView(type: Int) = mBinding.numberInputView.apply {
        // Read once, so the pad is prefilled with the amount at setup time. Later changes to
        // needPayPrice update only tvOrderPrice, not the pad.
        val needPayPrice = vm.needPayPrice.value
        // Clears the pad's original content before the formatted amount is set as its content.
        setOriginContent("")
        setContent(needPayPrice.keep2())
        registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
            override fun onContentUpdated(content: String) {
                vm.handleInputCount(content)
            }
        })
        setOnBoxClickListener({
            // The type read from arguments in initView is forwarded unchanged with the listener.
            vm.confirm(onConfirmListener, type)
        })
    }


    companion object {
        const val ARGUMENT_NEED_PAY_AMOUNT = "ARGUMENT_NEED_PAY_AMOUNT"
        const val ARGUMENT_ENTER_TYPE = "ARGUMENT_ENTER_TYPE"
    }
}
