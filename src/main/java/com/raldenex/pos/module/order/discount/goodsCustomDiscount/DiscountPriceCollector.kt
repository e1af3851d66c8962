/*
 * Maps each nullable cart item from the upstream flow to its single-item price and emits that
 * price downstream.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import com.raldenex.pos.module.order.model.CartItem
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class DiscountPriceCollector(
    private val downstream: FlowCollector<BigDecimal>,
    private val owner: GoodsCustomDiscountViewModelSpecialInlinedMapClosure,
) : FlowCollector<CartItem?> {
    override suspend fun emit(value: CartItem?) {
        val item = value
        // A null item emits ZERO instead of being skipped, so downstream gets one value for every
        // upstream emission.
        downstream.emit(item?.getSingleItemPrice() ?: BigDecimal.ZERO)
    }
}
