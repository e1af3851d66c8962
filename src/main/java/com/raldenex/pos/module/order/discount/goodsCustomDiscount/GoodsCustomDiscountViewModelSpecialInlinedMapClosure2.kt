/*
 * Turns a flow of nullable cart items into a flow of SKU counts, using SkuCountCollector for each
 * item.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import com.raldenex.pos.module.order.model.CartItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoodsCustomDiscountViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<CartItem?>,
) : Flow<Int> {
    override suspend fun collect(downstream: FlowCollector<Int>) {
        // Upstream is collected again on every collect call.
        upstream.collect(/* collector = */ SkuCountCollector(downstream, this))
    }
}
