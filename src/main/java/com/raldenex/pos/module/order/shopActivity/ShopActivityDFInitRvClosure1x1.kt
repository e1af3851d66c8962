/*
 * Two-argument callback that moves binding.vp to the given position.
 */
package com.raldenex.pos.module.order.shopActivity

import com.raldenex.pos.databinding.DfShopActivityBinding

internal class ShopActivityDFInitRvClosure1x1(
    private val binding: DfShopActivityBinding
) : Function2<Int, Boolean, Unit> {
    override fun invoke(position: Int, flag: Boolean) {
        // The flag argument is ignored and false is always passed instead.
        binding.vp.setCurrentItem(position, false)
    }
}
