/*
 * Maps each list of groups from the source flow to a total weight built only from the first
 * group's items. An empty list, or null items, yields zero.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.pos.module.order.model.WeighUnitEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem
import com.raldenex.pos.weigh.WeighUtil

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeighingSkuViewModelSpecialInlinedMapClosure(
    private val source: Flow<List<SpuGroupItem>>,
    val viewModel: WeighingSkuViewModel
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        source.collect(object : FlowCollector<List<SpuGroupItem>> {
            override suspend fun emit(value: List<SpuGroupItem>) {
                val totalWeight = if (value.isEmpty()) {
                    BigDecimal.ZERO
                } else {
                    // Sums weight times count over items whose itemStatus is not 0, with each
                    // weight first passed through WeighUtil.getConvertUnitWeight together with
                    // Kilogram and viewModel.goodsUnit. For example, items (0.5, count 2, status
                    // 1) and (1.0, count 1, status 0) count only the first.
                    value[0].items?.let { items ->
                        items
                            // only items with a non-zero status are counted
                            .filter { it.itemStatus != 0 }
                            .fold(BigDecimal.valueOf(0)) { weight, it ->
                                weight + WeighUtil.getConvertUnitWeight(
                                    BigDecimal(it.weight.toString()),
                                    WeighUnitEnum.Kilogram,
                                    viewModel.goodsUnit
                                ) * it.count.toBigDecimal()
                            }
                    } ?: BigDecimal.ZERO
                }
                // No rounding is applied before emitting.
                collector.emit(totalWeight)
            }
        })
    }
}
