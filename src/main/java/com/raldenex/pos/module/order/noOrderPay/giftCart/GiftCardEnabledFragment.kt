/*
 * Lists the gift cards usable for this payment and lets the user select several before confirming.
 * Each change in selection writes the full selected list into `selectedCards` on the
 * activity-scoped `GiftCardVM`. That view model then publishes the values this fragment renders:
 * the shortfall banner, the difference text and whether confirm is enabled. Confirm sends only the
 * selected cards' numbers to `vm.confirm`. The view model is shared with
 * `GiftCardDisabledFragment`.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayGiftCardEnabledBinding
import com.raldenex.pos.module.order.pay.giftcard.GiftCardRuleDF
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftCardEnabledFragment :
    BaseFragment<DfPayGiftCardEnabledBinding>(DfPayGiftCardEnabledBinding::inflate) {
    private val cardAdapter = PayGiftCardAdapter()
    private val vm by activityViewModels<GiftCardVM>()
    override fun initView(view: View) {
        initRv()
    }

    override fun initObservers() {
        collectIn(vm.enabledCards) {
            cardAdapter.setList(it)
        }
        collectIn(vm.isLackVisible) {
            // Only the banner's visibility is set here; its amount text comes from `diff` below,
            // which is shown as given.
            mBinding.layoutNotEnough.isVisible = it
        }
        collectIn(vm.diff) {
            mBinding.tvNotEnoughCount.text = it
        }
        // The view model decides whether confirm is allowed. This block only swaps between the
        // highlighted and muted drawable and text colour to match.
        collectIn(vm.isGiftCardConfirmEnable) { isSelected ->
            mBinding.tvConfirm.also { view ->
                if (isSelected) {
                    view.setBackgroundResource(R.drawable.bg_r4_dc1e37)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                } else {
                    view.setBackgroundResource(R.drawable.bg_r4_f2f3f5)
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.font_custom
                        )
                    )
                }
                // Disabling the view blocks confirm taps while the view model reports that
                // confirming is not allowed.
                view.isEnabled = isSelected
            }
        }
    }

    override fun initEvent() {
        mBinding.run {
            cardAdapter.addChildClickViewIds(R.id.tv_rule)
            cardAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_rule) {
                    val item = cardAdapter.getItem(position)
                    // These are the same argument keys the disabled list passes through `withArg`;
                    // here the Bundle is built by hand.
                    GiftCardRuleDF().apply {
                        arguments = Bundle().apply {
                            putString("ARGUMENT_TITLE", item.cardName)
                            putString("ARGUMENT_CONTENT", item.useRemark)
                        }
                    }.show(childFragmentManager)
                }
            }
            tvConfirm.setCheckedClickListener {
                // Only card numbers reach the view model, so anything else on the selected items
                // is dropped at this point.
                val list = cardAdapter.getSelectedItemList().map { it.cardNum }
                vm.confirm(list)
            }
        }
    }

    private fun initRv() {
        mBinding.rvCard.addItemDecoration(LinearLayoutDecoration(16.dp2px(), 1))
        mBinding.rvCard.adapter = cardAdapter
        cardAdapter.setEmptyView(R.layout.layout_loadsir_empty)
        // Each change replaces `selectedCards` with a snapshot of the whole current selection, not
        // just the item that changed.
        cardAdapter.setMultItemClickListener {
            vm.selectedCards.value = cardAdapter.getSelectedItemList()
        }
    }
}
