/*
 * Sets the number on numberSelectorView and limits the buttons. Plus is enabled below 10000 and
 * minus above 1, so 1 disables minus and 10000 disables plus.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.databinding.DfAttributeBinding

internal class PackageSpuDFInitObserversClosure1x4(private val binding: DfAttributeBinding) : (Int) -> Unit {
    override fun invoke(num: Int) {
        binding.numberSelectorView.setNumber(num)
        binding.numberSelectorView.setPlusEnabled(num < 10000)
        binding.numberSelectorView.setMinusEnabled(num > 1)
    }
}
