/*
 * Maps each upstream cart item to its SKU count and emits that count downstream.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import com.raldenex.pos.module.order.model.CartItem
import kotlinx.coroutines.flow.FlowCollector

class SkuCountCollector(
    private val downstream: FlowCollector<Int>,
    private val owner: GoodsCustomDiscountViewModelSpecialInlinedMapClosure2,
) : FlowCollector<CartItem?> {
    override suspend fun emit(value: CartItem?) {
        val item = value
        // A null item or null order detail info gives 1, so it counts as one unit, while a null
        // price becomes zero.
        downstream.emit(item?.orderDetailInfo?.skuCount ?: 1)
    }
}
