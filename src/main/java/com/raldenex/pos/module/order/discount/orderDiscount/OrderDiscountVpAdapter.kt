/*
 * Supplies the dialog's pager with discount pages for a fixed show mode. Each page is a new quick
 * or custom discount fragment created on demand.
 */
package com.raldenex.pos.module.order.discount.orderDiscount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import com.raldenex.pos.module.order.discount.orderCustomDiscount.OrderCustomDiscountDF
import com.raldenex.pos.module.order.discount.orderQuickDiscount.OrderQuickDiscountDF

class OrderDiscountVpAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val showMode: DiscountShowMode
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // Both mode gives two pages, and any other mode gives one.
        return if (showMode == DiscountShowMode.Both) 2
        else 1
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = when (showMode) {
            DiscountShowMode.Both -> {
                // Position 0 is the quick page and position 1 is the custom page, which matches
                // the order of the dialog's two tab labels.
                if (position == 0) OrderQuickDiscountDF()
                else OrderCustomDiscountDF()
            }
            DiscountShowMode.Quick -> OrderQuickDiscountDF()
            DiscountShowMode.Custom -> OrderCustomDiscountDF()
        }
        return fragment
    }
}
