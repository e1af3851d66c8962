/*
 * Writes each received string into the options bar's count view unchanged, with no formatting.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x3(
    private val binding: ActivityOrderBinding,
) : (String) -> Unit {
    override fun invoke(it: String) {
        binding.options.tvCount.text= it
    }
}
