/*
 * Lets the cashier pick a custom payment channel for an order-free payment from a searchable
 * four-column grid. Each edit of the search box is written to the view model's searchText, and
 * every list the view model's channels flow emits replaces the adapter's contents. Submit needs a
 * selected item: it stores it in the view model, opens CustomInputDF and dismisses this dialog.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfPayCustomChannelsBinding
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelAdapter
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 无订单支付-选择自定义支付方式
 * */
@AndroidEntryPoint
class CustomChannelsDF : BaseDialogFragment<DfPayCustomChannelsBinding>(DfPayCustomChannelsBinding::inflate, true) {

    /**
     * Scoped to this dialog fragment by viewModels().
     */
    private val vm: PayCustomChannelsViewModel by viewModels()
    private val channelAdapter = PayCustomChannelAdapter()

    /**
     * Adjust-nothing keeps the dialog from resizing or panning when the soft keyboard opens for
     * the search box.
     */
    override val newKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    override fun initView() {
        mBinding.includeTop.tvTitle.text = "支付方式选择"
        initRv()
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.layoutBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.layoutBottom.tvSubmit.setCheckedClickListener {
            val select = channelAdapter.getSelectedItem()
            // With nothing selected, submit stops here with a toast and the dialog stays open.
            if (select == null) {
                showToast("请先选择自定义支付方式", true)
                return@setCheckedClickListener
            }
            vm.setSelectChannel(select)
            // Shown on the parent's fragment manager, so the next dialog is not a child of this
            // one, which is dismissed right after.
            CustomInputDF().show(parentFragmentManager)
            dismissAllowingStateLoss()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so searchText follows each keystroke.
                vm.searchText.value = s.toString()
            }
        })
    }

    override fun initObservers() {
        // Each emission replaces the whole adapter list.
        vm.channels.collectIn { channelAdapter.setList(it) }
    }

    private fun initRv() {
        // The layout manager and the decoration both use this count, so their columns line up.
        val spanCount = 4
        mBinding.rvChannel.layoutManager = GridLayoutManager(context, spanCount)
        mBinding.rvChannel.addItemDecoration(
            GridLayoutDecoration(
                spanCount,
                dp2px(20),
                dp2px(10)
            )
        )
        mBinding.rvChannel.adapter = channelAdapter
    }

}
