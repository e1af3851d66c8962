/*
 * Shows an observed quantity in numberSelectorView. Plus is enabled only below 10000 and minus
 * only above 1, so 10000 disables plus and 1 disables minus.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import com.raldenex.pos.databinding.DfAttributeBinding

internal class SpuDFInitObserversClosure1x3(
    private val binding: DfAttributeBinding
) : (Int) -> Unit {
    override fun invoke(number: Int) {
        binding.numberSelectorView.apply {
            setNumber(number)
            setPlusEnabled(number < 10000)
            setMinusEnabled(number > 1)
        }
    }
}
