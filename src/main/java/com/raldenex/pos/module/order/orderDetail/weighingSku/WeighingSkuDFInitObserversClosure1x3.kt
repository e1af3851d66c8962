/*
 * Observer that fills the tare-weight label with the value and a unit suffix.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.baselib.utils.dot
import com.raldenex.pos.databinding.DfWeighingSkuBinding
import java.math.BigDecimal

internal class WeighingSkuDFInitObserversClosure1x3(
    private val binding: DfWeighingSkuBinding,
    private val df: WeighingSkuDF
) : (BigDecimal) -> Unit {

    override fun invoke(decimal: BigDecimal) {
        // The value goes through dot with maxShownDot. The unit title is read from the view model
        // on each call. Both are wrapped in the parenthesised 去皮 text.
        binding.tvPackageWeight.text =
            "(去皮" + decimal.dot(df.maxShownDot, false) + df.mViewModel.goodsUnit.title + ")"
    }
}
