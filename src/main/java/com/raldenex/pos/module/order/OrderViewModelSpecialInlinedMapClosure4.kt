/*
 * Wraps a cart-item flow as a Boolean flow: each collect collects the source once, routing items
 * through a GroupFreeCollector that writes into the given collector.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 实现 [Flow] 接口，装饰上游。源 [CartItem]，输出 [Boolean] */
class OrderViewModelSpecialInlinedMapClosure4(
    private val source: Flow<CartItem?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GroupFreeCollector(collector, this))
    }
}
