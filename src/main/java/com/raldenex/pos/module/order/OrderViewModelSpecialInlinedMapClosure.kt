/*
 * Turns each cart item from upstream into one Boolean, emitted in the same order, that tells
 * whether the item meets all the listed conditions.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<CartItem?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { cartItem ->
            collector.emit(
                if (cartItem == null) {
                    // No selected item always maps to false.
                    false
                } else {
                    // True only for a non-weighing SKU with no group activity whose numLimit is
                    // null or above skuCount; a limit of 5 with count 5 gives false.
                    cartItem.productInfo.productEnum != ProductEnum.WEIGHING_SKU &&
                            cartItem.orderDetailInfo.groupActivityId == null &&
                            (cartItem.productInfo.numLimit?.let { it > cartItem.orderDetailInfo.skuCount } ?: true)
                }
            )
        }
    }
}
