/*
 * Turns each upstream cart item into a flag that is true only for a non-null item that is neither
 * a weighing SKU nor tied to a group activity.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum
import kotlinx.coroutines.flow.FlowCollector

/** 继承 [FlowCollector]，向下游转发「订餐单项不是团购项、不是称重商品」布尔值；空项为 false */
class GroupFreeCollector(
    private val downstream: FlowCollector<Boolean>,
    private val owner: OrderViewModelSpecialInlinedMapClosure4,
) : FlowCollector<CartItem?> {
    override suspend fun emit(value: CartItem?) {
        // A null item short-circuits to false before productInfo is read.
        val canUse =
            value != null &&
                    value.productInfo.productEnum != ProductEnum.WEIGHING_SKU &&
                    value.orderDetailInfo.groupActivityId == null
        downstream.emit(canUse)
    }
}
