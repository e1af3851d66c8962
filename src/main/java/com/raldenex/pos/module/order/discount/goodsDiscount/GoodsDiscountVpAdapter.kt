/*
 * Supplies the dialog's pager pages for a fixed show mode: two pages for Both and one page
 * otherwise.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import com.raldenex.pos.module.order.discount.goodsCustomDiscount.GoodsCustomDiscountDF
import com.raldenex.pos.module.order.discount.goodsQuickDiscount.GoodsQuickDiscountDF

class GoodsDiscountVpAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val showMode: DiscountShowMode
) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must agree with the tab list, which has two labels only in Both mode.
     */
    override fun getItemCount() = if (showMode == DiscountShowMode.Both) 2 else 1

    override fun createFragment(position: Int): Fragment =
        when (showMode) {
            DiscountShowMode.Both -> when (position) {
                // Positions follow the tab order: 0 is quick and 1 is custom.
                0 -> GoodsQuickDiscountDF()
                1 -> GoodsCustomDiscountDF()
                else -> GoodsCustomDiscountDF()
            }

            // Quick and Custom have one page each, so position is ignored.
            DiscountShowMode.Quick -> GoodsQuickDiscountDF()
            DiscountShowMode.Custom -> GoodsCustomDiscountDF()
        }

}
