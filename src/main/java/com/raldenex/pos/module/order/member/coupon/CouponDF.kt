/*
 * Shows the coupon page as a tabbed screen whose pages sit in a pager that the user cannot swipe.
 * A view model shared across the coupon navigation graph holds the selected index, the tab label
 * texts and a pre-ordering flag, and this fragment collects each of these into the views. Tab
 * clicks only write the index. The index collector then updates the tab selection and the pager
 * page. The loading popup is set up in onViewCreated and destroyed in onDestroyView. The app-wide
 * coupon-page flag is set in initView and cleared on destroy.
 */
package com.raldenex.pos.module.order.member.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.base.LoadingHelper
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfCouponBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponDF : BaseFragment<DfCouponBinding>(DfCouponBinding::inflate) {
    /**
     * This view model is scoped to the nav_coupon graph, so every destination in that graph shares
     * this state.
     */
    private val vm: CouponViewModel by hiltNavGraphViewModels(R.id.nav_coupon)

    private val loadingHelper by lazy { LoadingHelper(requireContext()) }

    override fun initView(view: View) {
        mBinding.apply {
            tvTitle.setLeftTitle("优惠券")
            tvCouponAvailable.visibility = if (vm.hasPreOrder) View.VISIBLE else View.GONE
            tvCouponUnavailable.visibility = if (vm.hasPreOrder) View.VISIBLE else View.GONE
        }
        initVp()

        // Without a pre-order, both tabs are hidden and the index is 2. The collector then takes
        // the else branch and moves the pager to page 2.
        vm.curIndex.value = if (vm.hasPreOrder) 0 else 2
        appViewModel.setCouponPage(vm.hasPreOrder)
    }

    override fun initObservers() {
        mBinding.apply {
            collectIn(vm.enableText) { tvCouponAvailable.text = it }
            collectIn(vm.disableText) { tvCouponUnavailable.text = it }

            collectIn(vm.curIndex) {
                // Only index 0 selects the available tab. Index 1, or any other value, selects the
                // unavailable tab.
                when (it) {
                    0 -> {
                        tvCouponAvailable.isSelected = true
                        tvCouponUnavailable.isSelected = false
                    }
                    else -> {
                        tvCouponAvailable.isSelected = false
                        tvCouponUnavailable.isSelected = true
                    }
                }
                vp.setCurrentItem(it, false)
            }

            collectIn(vm.isPreOrdering) {
                if (it) {
                    // A zero delay still posts the work, so the popup opens after the current
                    // main-thread work finishes. It opens only if the helper allows the default
                    // loading popup.
                    root.postDelayed(
                        {
                            if (loadingHelper.isOpenDefaultLoading) {
                                loadingHelper.showLoadingPop()
                            }
                        }, 0
                    )
                } else {
                    loadingHelper.closeLoadingPop()
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.apply {
            tvTitle.setBack { toBack() }
            tvTitle.setRightClick {
                toBack()
            }
            tvCouponAvailable.setOnClickListener {
                vm.curIndex.value = 0
            }
            tvCouponUnavailable.setOnClickListener {
                vm.curIndex.value = 1
            }
        }
    }

    private fun initVp() {
        mBinding.vp.apply {
            // Swiping is off, so only curIndex changes the page.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            val vpAdapter = CouponVpAdapter(childFragmentManager, lifecycle)
            adapter = vpAdapter
        }
    }

    // Closes the enclosing container dialog (parent of the nav host fragment)
    fun toBack() {
        (parentFragment?.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingHelper.initLoadingPop(mBinding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingHelper.destroy()
        // This resets the coupon-page flag that was set from hasPreOrder in initView.
        appViewModel.setCouponPage(false)
    }

}
