/*
 * Turns each upstream cart item into a flag that marks a non-weighing, non-group item whose
 * skuCount exceeds 1, and emits one flag per item in upstream order.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum
import kotlinx.coroutines.flow.FlowCollector

/** 继承 [FlowCollector]，向下游转发是否为多份（非称重、非团购且份数大于 1）的布尔值；空项为 false */
class MultiQuantityCollector(
    private val downstream: FlowCollector<Boolean>,
    private val owner: OrderViewModelSpecialInlinedMapClosure2,
) : FlowCollector<CartItem?> {
    override suspend fun emit(value: CartItem?) {
        // For example, skuCount 1 gives false and 2 gives true, while a null item gives false
        // without any field being read.
        val isMultiQuantity =
            value != null &&
                    value.productInfo.productEnum != ProductEnum.WEIGHING_SKU &&
                    value.orderDetailInfo.groupActivityId == null &&
                    value.orderDetailInfo.skuCount > 1
        downstream.emit(isMultiQuantity)
    }
}
