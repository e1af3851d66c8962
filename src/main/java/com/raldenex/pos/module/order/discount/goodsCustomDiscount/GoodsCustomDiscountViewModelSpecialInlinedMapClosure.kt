/*
 * Turns a flow of nullable cart items into a flow of prices; DiscountPriceCollector does the
 * mapping for each item.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import com.raldenex.pos.module.order.model.CartItem
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoodsCustomDiscountViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<CartItem?>,
) : Flow<BigDecimal> {
    override suspend fun collect(downstream: FlowCollector<BigDecimal>) {
        // Each collect call starts a fresh upstream collection, and each emission suspends until
        // downstream has handled it.
        upstream.collect(/* collector = */ DiscountPriceCollector(downstream, this))
    }
}
