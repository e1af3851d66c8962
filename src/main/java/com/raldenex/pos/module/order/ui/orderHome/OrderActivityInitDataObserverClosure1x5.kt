/*
 * Enables or disables the reduce view in the options bar according to each Boolean it receives.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.setAvailable
import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x5(
    private val binding: ActivityOrderBinding,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.options.tvReduce.setAvailable(it)
    }
}
