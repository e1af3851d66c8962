/*
 * Lists disabled gift cards in a vertically spaced RecyclerView, with an empty-state layout when
 * the list is empty. The list comes from disabledCards in a PayGiftCardViewModel scoped to the
 * nav_make_order graph, so this fragment shares that state with other destinations in that graph.
 * Tapping a card's rule link opens GiftCardRuleDF with the card's name and use remark.
 */
package com.raldenex.pos.module.order.pay.giftcard

import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayGiftCardDisabledBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 不可用次卡列表
 */
@AndroidEntryPoint
class GiftCardDisableListFragment : BaseFragment<DfPayGiftCardDisabledBinding>(
    DfPayGiftCardDisabledBinding::inflate
) {

    private val cardAdapter = PayGiftCardUnusableAdapter()

    private val vm by hiltNavGraphViewModels<PayGiftCardViewModel>(R.id.nav_make_order)

    override fun initView(view: View) {
        //初始化rv
        initRv()
    }

    override fun initObservers() {
        //观察不可用卡列表
        collectIn(vm.disabledCards) {
            // Each emission replaces the whole list, and an empty list shows the empty view set in
            // initRv.
            cardAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding

        //查看规则
        cardAdapter.addChildClickViewIds(R.id.tv_rule) //查看规则
        // The child click ids must be registered first, or taps on tv_rule never reach this
        // listener.
        cardAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_rule -> {
                    //查看规则
                    val item = cardAdapter.getItem(position)

                    // Shown through childFragmentManager, so the dialog's lifecycle is tied to
                    // this fragment.
                    GiftCardRuleDF()
                        .withArg("ARGUMENT_TITLE", item.cardName)
                        .withArg("ARGUMENT_CONTENT", item.useRemark)
                        .show(childFragmentManager)
                }
            }
        }
    }

    /**
     * 初始化rv
     */
    private fun initRv() {
        //添加间距
        mBinding.rvCard.addItemDecoration(LinearLayoutDecoration(dp2px(16), RecyclerView.VERTICAL))
        mBinding.rvCard.adapter = cardAdapter

        //空页面
        cardAdapter.setEmptyView(R.layout.layout_loadsir_empty)
    }
}
