/*
 * Shows the unused coupons from the CouponViewModel shared across the nav_coupon graph, and opens
 * a detail dialog for a row when its rules view is tapped.
 */
package com.raldenex.pos.module.order.member.coupon

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.pos.R
import com.raldenex.pos.databinding.FragmentCouponUnusedBinding
import dagger.hilt.android.AndroidEntryPoint

/** 未使用优惠券列表；vm 作用域为 nav_coupon 导航图，取自其中的 [CouponViewModel]. */
@AndroidEntryPoint
class CouponUnusedListFragment : BaseFragment<FragmentCouponUnusedBinding>(
    FragmentCouponUnusedBinding::inflate
) {
    private val couponAdapter = CouponUnusedAdapter()

    private val vm: CouponViewModel by hiltNavGraphViewModels(R.id.nav_coupon)

    override fun initView(view: View) {
        mBinding.rvCoupon.adapter = couponAdapter
        couponAdapter.setCommonEmptyView()
    }

    override fun initObservers() {
        // Each list the view model emits replaces the adapter's whole contents.
        collectIn(vm.unusedCoupons) { couponAdapter.setList(it) }
    }

    override fun initEvent() {
        // Child-click callbacks fire only for registered view ids, so tvRules must be added here.
        couponAdapter.addChildClickViewIds(R.id.tvRules)
        couponAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvRules) {
                val dialog = CouponDetailDialog.newInstance(couponAdapter.getItem(position))
                // The dialog is shown on this fragment's child manager, tying it to this
                // fragment's lifecycle.
                dialog.show(childFragmentManager, "")
            }
        }
    }

    /** 关闭外层弹窗（向上第三层父 Fragment）. */
    fun toBack() {
        val mainTab = parentFragment
        // If any ancestor is missing, the chain yields null and nothing is dismissed.
        val dialog = mainTab?.parentFragment?.parentFragment
        if (dialog is DialogFragment) {
            // This dismisses without throwing even after the fragment's state has been saved.
            dialog.dismissAllowingStateLoss()
        }
    }
}
