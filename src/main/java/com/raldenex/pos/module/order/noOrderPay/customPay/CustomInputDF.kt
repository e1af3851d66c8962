/*
 * A dialog for a custom payment that opens with the unpaid amount shown and prefilled in a number
 * pad. Each pad edit is pushed into CustomInputViewModel, and the dialog's labels follow that view
 * model's flows. On confirm, the input is checked and then paid through the activity-scoped
 * NoOrderPayViewModel's repo before the dialog closes.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.DfPayCustomInputBinding
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义支付输入
 */
@AndroidEntryPoint
class CustomInputDF : BaseDialogFragment<DfPayCustomInputBinding>(DfPayCustomInputBinding::inflate, true) {
    private val vm by viewModels<CustomInputViewModel>()
    /**
     * Activity-scoped, so payment goes through the same view model instance the host screen holds.
     */
    private val makeOrderVm by activityViewModels<NoOrderPayViewModel>()

    override fun initView() {
        mBinding.tvOrderPrice.text = vm.unPaidAmount.keep2()
        initInputView()
    }

    private fun initInputView() {
        mBinding.numberInputView.apply {
            setOriginContent("")
            setContent(vm.unPaidAmount.keep2())
            registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
                override fun onContentUpdated(content: String) {
                    // Each pad edit updates inputAmountStr, the only place this dialog writes user
                    // input into the view model.
                    vm.inputAmountStr.value = content
                }
            })
            setOnBoxClickListener({
                if (vm.receivedAmountStr.value.isEmpty() || vm.receivedAmountStr.value.toDouble() == 0.0) {
                    showToast("为0不可以提交")
                    return@setOnBoxClickListener
                }
                // For example, with an unpaid amount of 50.00, content "45" gives 45 < 50, so a
                // toast shows and nothing is paid.
                if (BigDecimal(getContent()) < vm.unPaidAmount) {
                    showToast("支付失败!不能小于需要支付金额!")
                    return@setOnBoxClickListener
                }
                // The dialog is dismissed only after handlePay returns, on the main thread.
                lifecycleScope.launch {
                    makeOrderVm.makeOrderRepo.handlePay(PayMethodModelEnum.Custom,
                        BigDecimal(vm.receivedAmountStr.value),
                        customChannel = vm.repo.selectChannel)
                    withContext(Dispatchers.Main){
                        dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    override fun initObservers() {
        vm.title.collectIn {
            mBinding.includeTop.tvTitle.text = it
        }
        vm.receivedAmountStr.collectIn {
            mBinding.tvReceivedCount.text = it
            // The pad is set with setContentWithOutUpdate here, not setContent.
            mBinding.numberInputView.setContentWithOutUpdate(it)
        }
        vm.lackAmountStr.collectIn {
            mBinding.tvLackCount.text = it
        }
        // Any toBack emission closes the dialog.
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener{
            dismissAllowingStateLoss()
        }
    }
}
