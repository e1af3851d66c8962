/*
 * A dialog for picking one custom payment channel, which then opens the amount-input dialog.
 * Search text flows into the view model's searchText, and each list emitted on channels replaces
 * the adapter's contents. On submit, the chosen item is stored in the view model before
 * PayCustomInputDF opens and this dialog closes; with nothing selected, a toast appears and the
 * dialog stays.
 */
package com.raldenex.pos.module.order.pay.custom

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
import dagger.hilt.android.AndroidEntryPoint
import android.text.Editable
import android.text.TextWatcher

@AndroidEntryPoint
class PayCustomChannelsDF :
    BaseDialogFragment<DfPayCustomChannelsBinding>(DfPayCustomChannelsBinding::inflate, true) {
    private val vm by viewModels<PayCustomChannelsViewModel>()

    private val channelAdapter = PayCustomChannelAdapter()

    override fun initView() {
        mBinding.includeTop.tvTitle.text = "支付方式选择"

        initRv()
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener { dismissAllowingStateLoss() }

        mBinding.layoutBottom.tvCancel.setCheckedClickListener { dismissAllowingStateLoss() }
        mBinding.layoutBottom.tvSubmit.setCheckedClickListener {
            val item = channelAdapter.getSelectedItem()
            if (item == null) {
                showToast("请先选择自定义支付方式", true)
            } else {
                vm.setSelectChannel(item)

                // Shown on parentFragmentManager because this dialog is dismissed on the next line
                // and its own child manager goes with it.
                PayCustomInputDF().show(parentFragmentManager)
                dismissAllowingStateLoss()
            }
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, is forwarded.
                vm.searchText.value = s.toString()
            }
        })
    }

    override fun initObservers() {
        vm.channels.collectIn {
            channelAdapter.setList(it)
        }
    }

    private fun initRv() {
        // The four columns here must match the span count passed to GridLayoutDecoration below, or
        // spacing is computed for the wrong layout.
        mBinding.rvChannel.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvChannel.addItemDecoration(GridLayoutDecoration(4, 20.dp2px(), 10.dp2px()))
        mBinding.rvChannel.adapter = channelAdapter
    }

    /**
     * Keeps the window from resizing or panning when the search field raises the keyboard.
     */
    override val newKeyboardMode: Int? = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
}
