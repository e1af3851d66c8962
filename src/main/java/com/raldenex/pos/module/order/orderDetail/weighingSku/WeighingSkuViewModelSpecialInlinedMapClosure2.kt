/*
 * Maps each list of groups from the source flow to a total price, summing price times count over
 * the first group's items whose itemStatus is not 0.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeighingSkuViewModelSpecialInlinedMapClosure2(
    private val source: Flow<List<SpuGroupItem>>
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        source.collect(object : FlowCollector<List<SpuGroupItem>> {
            override suspend fun emit(value: List<SpuGroupItem>) {
                // An empty list, or a first group with null items, gives zero.
                val totalPrice = if (value.isEmpty()) {
                    BigDecimal.ZERO
                } else {
                    // Each price is built from its string form. For example, 2.50 × 3 and 1.00 ×
                    // 1, where the second has status 0, give 7.50.
                    value[0].items?.let { items ->
                        items
                            // only items with a non-zero status are counted
                            .filter { it.itemStatus != 0 }
                            .fold(BigDecimal.valueOf(0)) { price, it ->
                                price + (BigDecimal(it.price.toString()) * it.count.toBigDecimal())
                            }
                    } ?: BigDecimal.ZERO
                }
                collector.emit(totalPrice)
            }
        })
    }
}
