/*
 * Turns each upstream value into the ordered list of pay methods to offer.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.flow.FlowCollector

class NoOrderPayViewModelSpecialInlinedMapCollector(private val collector: FlowCollector<List<PayMethodModelEnum>>, private val map: NoOrderPayViewModelSpecialInlinedMapClosure) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each upstream value must be a List, or this cast throws ClassCastException.
        val list = value as List<*>
        val payMethodSort = mutableListOf(
            PayMethodModelEnum.Scan, PayMethodModelEnum.Cash, PayMethodModelEnum.MiniProgram,
            PayMethodModelEnum.Balance, PayMethodModelEnum.GiftCard
        )
        // Custom is appended last, and only when customRepo holds at least one custom channel,
        // which gives six entries instead of five.
        if (map.viewModel.customRepo.allCustomChannels.value.isNotEmpty()) {
            // 存在自定义渠道时添加自定义渠道支付方式
            payMethodSort.add(PayMethodModelEnum.Custom)
        }
        collector.emit(payMethodSort)
    }
}
