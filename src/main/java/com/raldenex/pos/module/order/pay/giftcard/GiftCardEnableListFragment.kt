/*
 * Lists the gift cards that are enabled for paying an order, lets the user tick several, and sends
 * their card numbers on confirm. The card list, the shortfall banner, its amount text and the
 * confirm button state all come from flows on a PayGiftCardViewModel. Every tick pushes the
 * adapter's whole selection back into that view model. Tapping a card's rule link opens
 * GiftCardRuleDF with the card name and remark.
 */
package com.raldenex.pos.module.order.pay.giftcard

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayGiftCardEnabledBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 启用中的礼品卡
 */
@AndroidEntryPoint
class GiftCardEnableListFragment : BaseFragment<DfPayGiftCardEnabledBinding>(DfPayGiftCardEnabledBinding::inflate) {

    private val cardAdapter = PayGiftCardAdapter()

    /**
     * Scoped to the nav_make_order graph, so this view model and makeOrderVm are shared with other
     * screens in that graph and outlive this fragment.
     */
    private val vm: PayGiftCardViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

    private val makeOrderVm: MakeOrderViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

    override fun initView(view: View) {
        initRv()
    }

    override fun initObservers() {
        collectIn(vm.enabledCards) {
            cardAdapter.setList(it)
        }
        collectIn(vm.isLackVisible) {
            mBinding.layoutNotEnough.isVisible = it
        }
        collectIn(vm.diff) {
            mBinding.tvNotEnoughCount.text = it
        }
        // Background, text colour and isEnabled follow the same flag, so a disabled button always
        // looks grey.
        collectIn(vm.isConfirmEnable) {
            mBinding.tvConfirm.run {
                if (it) {
                    setBackgroundResource(R.drawable.bg_r4_dc1e37)
                    setTextColor(resources.getColor(R.color.white))
                } else {
                    setBackgroundResource(R.drawable.bg_r4_f2f3f5)
                    setTextColor(resources.getColor(R.color.font_custom))
                }
                isEnabled = it
            }
        }
    }

    override fun initEvent() {
        mBinding.run {
            // The rule view's id must be registered as a child click view for the listener below
            // to receive its taps.
            cardAdapter.addChildClickViewIds(R.id.tv_rule)
            cardAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_rule -> {
                        val obj = cardAdapter.getItem(position)
                        GiftCardRuleDF().apply {
                            arguments = Bundle().also {
                                it.putString("ARGUMENT_TITLE", obj.cardName)
                                it.putString("ARGUMENT_CONTENT", obj.useRemark)
                            }
                        }.show(childFragmentManager)
                    }
                }
            }

            tvConfirm.setCheckedClickListener {
                // Only the card numbers of the selected items are passed, together with the shared
                // order view model.
                vm.confirm(cardAdapter.getSelectedItemList().map { it.cardNum },makeOrderVm)
            }
        }
    }


    private fun initRv() {
        mBinding.rvCard.addItemDecoration(LinearLayoutDecoration(dp2px(16), RecyclerView.VERTICAL))
        mBinding.rvCard.adapter = cardAdapter
        // Shown whenever the adapter's list is empty.
        cardAdapter.setEmptyView(R.layout.layout_loadsir_empty)
        cardAdapter.setMultItemClickListener {
            // Replaces the value with the full current selection on each click rather than adding
            // or removing one card.
            vm.selectedCards.value = cardAdapter.getSelectedItemList()
        }
    }
}
