/*
 * Supplies three ViewPager2 pages, mapping positions 0, 1 and 2 to the enabled, disabled and
 * unused coupon lists.
 */
package com.raldenex.pos.module.order.member.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CouponVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = 3

    /**
     * Positions outside 0 to 2 fall back to the unused list.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CouponEnabledListFragment()
        1 -> CouponDisableListFragment()
        2 -> CouponUnusedListFragment()
        else -> CouponUnusedListFragment()
    }
}
