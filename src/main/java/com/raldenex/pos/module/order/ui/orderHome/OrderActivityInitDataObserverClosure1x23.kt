/*
 * Shows the stashed-order count in the options bar; a count of 0 or below hides the badge, while 3
 * shows "3".
 */
package com.raldenex.pos.module.order.ui.orderHome

import androidx.core.view.isVisible
import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x23(
    private val binding: ActivityOrderBinding,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        binding.options.tvStashedOrdersCount.isVisible = it > 0
        binding.options.tvStashedOrdersCount.text = "$it"
    }
}
