/*
 * Converts each upstream cart item to its skuCount as decimal text and emits "0" for a null item.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import kotlinx.coroutines.flow.FlowCollector

/** 继承 [FlowCollector]，向下游转发 SKU 份数字符串 */
class SkuCountTextCollector(
    private val downstream: FlowCollector<String>,
    private val owner: OrderViewModelSpecialInlinedMapClosure3,
) : FlowCollector<CartItem?> {
    override suspend fun emit(value: CartItem?) {
        // For example, a skuCount of 3 is emitted as "3".
        val text = value?.orderDetailInfo?.skuCount?.toString() ?: "0"
        downstream.emit(text)
    }
}
