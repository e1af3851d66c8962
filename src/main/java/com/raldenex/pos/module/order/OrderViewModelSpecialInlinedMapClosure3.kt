/*
 * Wraps a cart-item flow as a String flow: each collect collects the source once, routing items
 * through a SkuCountTextCollector that writes into the given collector.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CartItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 实现 [Flow] 接口，装饰上游。源 [CartItem]，输出 SKU 数字字符串 */
class OrderViewModelSpecialInlinedMapClosure3(
    private val source: Flow<CartItem?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SkuCountTextCollector(collector, this))
    }
}
