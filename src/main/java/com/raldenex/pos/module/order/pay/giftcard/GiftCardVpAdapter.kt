/*
 * Supplies the two pages of the gift-card pager: enabled cards at index 0 and disabled cards at
 * index 1.
 */
package com.raldenex.pos.module.order.pay.giftcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GiftCardVpAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Since getItemCount is 2, the else branch is only a fallback. It is not a third page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> GiftCardEnableListFragment()
        1 -> GiftCardDisableListFragment()
        else -> GiftCardEnableListFragment()
    }

    override fun getItemCount(): Int = 2

}
