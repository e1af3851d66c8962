/*
 * Shows or hides the count badge and the plus and minus buttons of an option cell together, so the
 * three are never out of step.
 */
@file:JvmName("SpuAttrSelectorAdapterKt")

package com.raldenex.pos.module.order.orderDetail.spu

import androidx.core.view.isVisible
import com.raldenex.pos.databinding.ItemAttributeSelectorBinding

fun ItemAttributeSelectorBinding.isCountButtonVisible(isVisible: Boolean) {
    tagCount.isVisible = isVisible
    tvPlus.isVisible = isVisible
    tvReduce.isVisible = isVisible
}
