/*
 * Shows a closable dialog whose pager pages follow the view model's discount show mode. In Both
 * mode a tab strip switches between the quick and custom pages; otherwise one page is shown and
 * the tabs are hidden. Each emitted mode rebuilds the pager adapter.
 */
package com.raldenex.pos.module.order.discount.orderDiscount

import android.view.View
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.DfOrderDiscountBinding
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderDiscountDF : BaseDialogFragment<DfOrderDiscountBinding>(DfOrderDiscountBinding::inflate, true) {

    private val vm by viewModels<OrderDiscountViewModel>()
    private val tabAdapter = CommonTabAdapter()

    override fun initData() {
        super.initData()
        vm.initData()
    }

    override fun initView() {
        initRv()
        initVp()
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener { dismissAllowingStateLoss() }
    }

    override fun initObservers() {
        vm.discountShowMode.collectIn {
            when (it) {
                DiscountShowMode.Both -> {
                    mBinding.rvTab.visibility = View.VISIBLE
                    tabAdapter.setList(listOf("整单折扣选择", "自定义整单折扣"))
                    // The flow starts at Both, so this branch runs before the permission check
                    // finishes and may then be replaced by a Quick or Custom adapter.
                    mBinding.vp.adapter = OrderDiscountVpAdapter(childFragmentManager, lifecycle, it)
                    // Page 1 is the custom discount page, and the tab selection on the next line
                    // is kept on the same index.
                    mBinding.vp.setCurrentItem(1, false)
                    tabAdapter.setSelected(1)
                }
                DiscountShowMode.Quick -> {
                    mBinding.rvTab.visibility = View.GONE
                    mBinding.vp.adapter = OrderDiscountVpAdapter(childFragmentManager, lifecycle, it)
                }
                DiscountShowMode.Custom -> {
                    mBinding.rvTab.visibility = View.GONE
                    mBinding.vp.adapter = OrderDiscountVpAdapter(childFragmentManager, lifecycle, it)
                }
            }
        }
    }

    private fun initRv() {
        mBinding.rvTab.adapter = tabAdapter
        // Tabs exist only in Both mode, so the index i is 0 or 1 and maps straight to the page
        // index.
        tabAdapter.setSingleItemClickListener { i, _ ->
            mBinding.vp.setCurrentItem(i, false)
        }
    }

    private fun initVp() {
        mBinding.vp.apply {
            // Swiping is off, so pages change only through tab clicks and the selected tab cannot
            // drift from the page.
            isUserInputEnabled = false
            offscreenPageLimit = 1
        }
    }
}
