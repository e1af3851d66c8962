/*
 * Observer that writes each received BigDecimal into the net-weight text view, formatted through
 * dot with the dialog's maxShownDot.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.baselib.utils.dot
import com.raldenex.pos.databinding.DfWeighingSkuBinding
import java.math.BigDecimal

internal class WeighingSkuDFInitObserversClosure1x2(
    private val binding: DfWeighingSkuBinding,
    private val df: WeighingSkuDF
) : (BigDecimal) -> Unit {
    override fun invoke(it: BigDecimal) {
        // maxShownDot is read on every call, so later values use its current setting.
        binding.tvNetWeight.text = it.dot(df.maxShownDot, false)
    }
}
