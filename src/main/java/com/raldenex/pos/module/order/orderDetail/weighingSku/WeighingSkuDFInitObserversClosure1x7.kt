/*
 * Observer that expands or collapses the number input and relabels its trigger to match.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import androidx.core.view.isVisible
import com.raldenex.pos.databinding.DfWeighingSkuBinding

internal class WeighingSkuDFInitObserversClosure1x7(
    private val binding: DfWeighingSkuBinding,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.run {
            // True shows 收起 and the input view; false shows 修改重量 and hides the input.
            tvNumberViewTrigger.text = if (it) "收起" else "修改重量"
            numberInputView.isVisible = it
        }
    }
}
