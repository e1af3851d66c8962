/*
 * Shows the coupons that the view model reports as unusable. The view model is scoped to the
 * nav_coupon navigation graph, so destinations in that graph share one instance. initView attaches
 * the adapter and its empty layout. initObservers replaces the whole list on each disabledCoupons
 * emission, and initEvent opens the rules dialog for a tapped row.
 */
package com.raldenex.pos.module.order.member.coupon

import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.pos.R
import com.raldenex.pos.databinding.FragmentCouponDisabledBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 不可用优惠券
 */
@AndroidEntryPoint
class CouponDisableListFragment : BaseFragment<FragmentCouponDisabledBinding>(
    FragmentCouponDisabledBinding::inflate
) {

    private val vm: CouponViewModel by hiltNavGraphViewModels(R.id.nav_coupon)

    private val couponAdapter: CouponDisabledAdapter = CouponDisabledAdapter()

    override fun initView(view: View) {
        initRv()
    }

    override fun initObservers() {
        collectIn(vm.disabledCoupons) {
            couponAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.run {
            couponAdapter.run {
                addChildClickViewIds(R.id.tvRules)
                // The position comes from the adapter, so getItem returns the coupon of the row
                // whose rules view was tapped.
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tvRules -> {
                            val couponDetailDialog =
                                CouponDetailDialog.newInstance(getItem(position))
                            // Showing the dialog on childFragmentManager ties it to this fragment
                            // rather than to the activity.
                            couponDetailDialog.show(childFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    private fun initRv() {
        mBinding.rvCoupon.adapter = couponAdapter
        // The empty layout is registered once, right after the adapter is attached.
        couponAdapter.setEmptyView(R.layout.layout_loadsir_empty)
    }
}
