/*
 * Dialog that shows goods discount pages in a ViewPager2, with a tab row above them only when both
 * discount kinds are allowed. initData asks the view model to check permissions, and the observer
 * rebuilds the pager adapter for each show mode it receives. Tab clicks move the pager, since
 * swiping is turned off.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount

import android.view.View
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.DfOrderDiscountBinding
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoodsDiscountDF : BaseDialogFragment<DfOrderDiscountBinding>(DfOrderDiscountBinding::inflate, true) {

    private val vm: GoodsDiscountViewModel by viewModels()

    //tab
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
        mBinding.run {
            ivClose.setCheckedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initObservers() {
        // The flow starts at Both, so the two-tab layout can be built before the permission checks
        // return. StateFlow does not re-emit an equal value, so a confirmed Both builds it only
        // once.
        vm.discountShowMode
            .collectIn {
                when (it) {
                    DiscountShowMode.Both -> {
                        mBinding.rvTab.visibility = View.VISIBLE
                        // Label order must match the adapter: position 0 is the quick page and
                        // position 1 is the custom page.
                        tabAdapter.setList(listOf("单品折扣选择", "自定义单品折扣"))
                        mBinding.vp.adapter = GoodsDiscountVpAdapter(childFragmentManager, lifecycle, it)
                        // Both opens on the custom page, and tab 1 is selected to match it.
                        mBinding.vp.setCurrentItem(1, false)
                        tabAdapter.setSelected(1)
                    }
                    DiscountShowMode.Quick -> {
                        mBinding.rvTab.visibility = View.GONE
                        mBinding.vp.adapter = GoodsDiscountVpAdapter(childFragmentManager, lifecycle, it)
                    }
                    DiscountShowMode.Custom -> {
                        mBinding.rvTab.visibility = View.GONE
                        mBinding.vp.adapter = GoodsDiscountVpAdapter(childFragmentManager, lifecycle, it)
                    }
                }
            }
    }

    private fun initRv() {
        mBinding.rvTab.adapter = tabAdapter
        // The tab position is used directly as the pager index.
        tabAdapter.setSingleItemClickListener { pos, _ ->
            mBinding.vp.setCurrentItem(pos, false)
        }
    }

    private fun initVp() {
        mBinding.vp.run {
            // Pages change only through tab clicks.
            isUserInputEnabled = false
            offscreenPageLimit = 1
        }
    }


}
