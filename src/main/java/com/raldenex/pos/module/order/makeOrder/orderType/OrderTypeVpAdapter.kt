/*
 * Creates the dialog's three pager pages by position: 0 is by number, 1 is to desk, and anything
 * else is by notification. This order must match the tab labels and the code-to-position mapping
 * in OrderTypeDF.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 堂食类型选择
 */
class OrderTypeVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MealByNumberFragment()
            1 -> MealToDeskFragment()
            else -> MealByNotificationFragment()
        }
    }
}
