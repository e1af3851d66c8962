/*
 * Shows a centred dialog where the member enters a six-digit password; each keystroke updates the
 * dot count in viewVerifyPassword, a box click sends the digits to VerifyPasswordViewModel, and
 * once verifyPasswordSuccess emits it opens the balance payment dialog and dismisses itself.
 */
package com.raldenex.pos.module.order.pay.balance

import android.view.Gravity
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfVerifyPasswordBinding
import com.raldenex.pos.module.order.noOrderPay.balancePay.BalancePayDF
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyPasswordDF : BaseDialogFragment<DfVerifyPasswordBinding>(DfVerifyPasswordBinding::inflate, true) {
    private val vm by viewModels<VerifyPasswordViewModel>()
    /**
     * Fixes the window at 600 by 500 dp, centred on screen.
     */
    override fun setWindowParams() {
        dialog?.window?.run {
            val params = attributes
            params.width = 600.dp2px()
            params.height = 500.dp2px()
            params.gravity = Gravity.CENTER
            attributes = params
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        initInputView()
    }

    override fun initObservers() {
        vm.verifyPasswordSuccess.collectIn {
            (if (appViewModel.isNoOrderPay) BalancePayDF() else PayBalanceDF()).show(parentFragmentManager)
            // Dismissing with state loss allowed avoids an exception if success arrives after the
            // fragment's state was saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 初始化输入框
     */
    private fun initInputView() {
        mBinding.numberInputView.let {
            // Starts empty and caps input at six digits.
            it.setOriginContent("")
            it.setMaxLength(6)
            it.registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
                override fun onContentUpdated(content: String) {
                    mBinding.viewVerifyPassword.setCount(content.length)
                }
            })
            it.setOnBoxClickListener({
                vm.verifyPassword(it.getContent())
            })
        }
    }
}
