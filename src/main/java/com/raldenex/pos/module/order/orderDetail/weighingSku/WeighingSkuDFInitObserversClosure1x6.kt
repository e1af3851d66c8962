/*
 * Observer that shows or hides the number-view trigger text from a boolean flag.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import androidx.core.view.isVisible
import com.raldenex.pos.databinding.DfWeighingSkuBinding

internal class WeighingSkuDFInitObserversClosure1x6(
    private val binding: DfWeighingSkuBinding
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // With isVisible, false sets the view to GONE rather than INVISIBLE.
        binding.tvNumberViewTrigger.isVisible = visible
    }
}
