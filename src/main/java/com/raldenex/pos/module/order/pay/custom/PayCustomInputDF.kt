/*
 * Dialog where the cashier enters a received amount against the order's unpaid amount. Keystrokes
 * from `NumberInputView` are pushed into `vm.inputAmountStr`. The title, received and lack strings
 * are then collected back from the ViewModel's flows and drawn. Confirming hands the shared
 * make-order ViewModel to `vm.confirm`, and any `toBack` emission closes the dialog.
 */
package com.raldenex.pos.module.order.pay.custom

import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayCustomInputBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayCustomInputDF : BaseDialogFragment<DfPayCustomInputBinding>(
    DfPayCustomInputBinding::inflate,
    true
) {
    private val vm by viewModels<PayCustomInputViewModel>()

    /**
     * This ViewModel is scoped to the `nav_make_order` graph, so it is the instance shared across
     * that graph, not a fresh one for this dialog.
     */
    private val makeOrderVm by hiltNavGraphViewModels<MakeOrderViewModel>(R.id.nav_make_order)

    override fun initView() {
        mBinding.tvOrderPrice.text = vm.unPaidAmount.keep2()
        initInputView()
    }

    override fun initObservers() {
        vm.title.collectIn { mBinding.includeTop.tvTitle.text = it }

        vm.receivedAmountStr.collectIn {
            mBinding.tvReceivedCount.text = it
            // The collected received string is also written back into the input view, keeping both
            // in step.
            mBinding.numberInputView.setContentWithOutUpdate(it)
        }

        vm.lackAmountStr.collectIn {
            mBinding.tvLackCount.text = it
        }

        // The emitted Boolean is ignored, so any emission dismisses the dialog.
        vm.toBack.collectIn { dismissAllowingStateLoss() }
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initInputView(){
        mBinding.numberInputView.apply {
            // The input is prefilled with the unpaid amount, so confirming without typing uses
            // that full amount.
            setOriginContent("")
            setContent(vm.unPaidAmount.keep2())
            registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
                override fun onContentUpdated(content: String) {
                    // Every content change feeds `inputAmountStr`, which is the only path from
                    // typed digits into the ViewModel.
                    vm.inputAmountStr.value = content
                }
            })
            setOnBoxClickListener({
                // The shared make-order ViewModel is passed in here, so `confirm` can act on the
                // order state of the whole graph.
                vm.confirm(makeOrderVm)
            })
        }
    }
}
