/*
 * Shows the gift cards that cannot be used for this payment and lets the user read each card's
 * usage rule. The list comes from `disabledCards` on the `GiftCardVM` shared with the host
 * activity, and every emission replaces the whole list. Tapping a card's rule text opens
 * `GiftCardRuleDF` with that card's name and remark.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import android.view.View
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayGiftCardDisabledBinding
import com.raldenex.pos.module.order.pay.giftcard.GiftCardRuleDF
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardUnusableAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftCardDisabledFragment :
    BaseFragment<DfPayGiftCardDisabledBinding>(DfPayGiftCardDisabledBinding::inflate) {
    private val cardAdapter = PayGiftCardUnusableAdapter()
    /**
     * `activityViewModels` scopes `GiftCardVM` to the host activity, so this fragment and
     * `GiftCardEnabledFragment` read the same instance.
     */
    private val vm by activityViewModels<GiftCardVM>()
    override fun initView(view: View) {
        initRv()

    }

    override fun initObservers() {
        collectIn(vm.disabledCards) {
            cardAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.run {
            // Registering `tv_rule` as a child click view is what lets the listener below receive
            // taps on that view.
            cardAdapter.addChildClickViewIds(R.id.tv_rule)
            cardAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_rule) {
                    val item = cardAdapter.getItem(position)
                    // The card name becomes the dialog title and `useRemark` its body; the dialog
                    // is shown through this fragment's own child manager.
                    GiftCardRuleDF().withArg("ARGUMENT_TITLE", item.cardName)
                        .withArg("ARGUMENT_CONTENT", item.useRemark)
                        .show(childFragmentManager)
                }
            }
        }
    }

    private fun initRv() {
        mBinding.rvCard.addItemDecoration(LinearLayoutDecoration(16.dp2px(), 1))
        mBinding.rvCard.adapter = cardAdapter
        // The empty layout appears whenever `setList` receives an empty list.
        cardAdapter.setEmptyView(R.layout.layout_loadsir_empty)
    }


}
