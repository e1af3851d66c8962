/*
 * Supplies a ViewPager2 with two pages: GiftCardEnabledFragment at position 0 and
 * GiftCardDisabledFragment at position 1.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GiftCardVpAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * Any other position falls back to GiftCardEnabledFragment, and each call builds a new
     * fragment instance.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GiftCardEnabledFragment()
            1 -> GiftCardDisabledFragment()
            else -> GiftCardEnabledFragment()
        }
    }

    /**
     * Must match the positions handled in createFragment.
     */
    override fun getItemCount(): Int = 2
}
