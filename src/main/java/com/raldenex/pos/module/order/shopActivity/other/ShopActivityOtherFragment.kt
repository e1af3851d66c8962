/*
 * Shows one ViewPager2 page per other platform from the activity-scoped ShopActivityViewModel. The
 * shown page changes only when the view model's selected index changes.
 */
package com.raldenex.pos.module.order.shopActivity.other

import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.pos.databinding.FragmentShopActivityOtherBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivityOtherFragment :
    BaseFragment<FragmentShopActivityOtherBinding>(FragmentShopActivityOtherBinding::inflate) {
    private val shopActivityVm: ShopActivityViewModel by activityViewModels()

    override fun initEvent() {
        collectIn(shopActivityVm.otherPlatforms) { datas ->
            with(mBinding.vpOther) {
                // Swiping is off, so only selectedOtherPlatformIndex moves the pager.
                isUserInputEnabled = false
                // Each emitted platform list replaces the whole adapter.
                adapter = ShopActivityOtherPlatformVpAdapter(childFragmentManager, lifecycle, datas)
            }
        }

        collectIn(shopActivityVm.selectedOtherPlatformIndex) {
            // Passing false jumps to the page without scrolling.
            mBinding.vpOther.setCurrentItem(it, false)
        }
    }
}
