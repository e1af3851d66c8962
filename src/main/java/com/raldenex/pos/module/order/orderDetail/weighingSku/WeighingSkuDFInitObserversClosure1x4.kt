/*
 * Observer that shows the weighed price in tvWeighPrice as a ¥-prefixed string, formatted through
 * dot with arguments 2 and false.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.baselib.utils.dot
import com.raldenex.pos.databinding.DfWeighingSkuBinding
import java.math.BigDecimal

internal class WeighingSkuDFInitObserversClosure1x4(
    private val binding: DfWeighingSkuBinding,
) : (BigDecimal) -> Unit {
    override fun invoke(it: BigDecimal) {
        binding.tvWeighPrice.text = "¥ " + it.dot(2, false)
    }
}
