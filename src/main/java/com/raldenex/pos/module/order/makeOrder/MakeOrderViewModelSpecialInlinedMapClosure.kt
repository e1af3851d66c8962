/*
 * Flow wrapper that collects the source payment-list flow and re-emits each list with mini-program
 * payments removed. It keeps the list order and still emits when the filtered list is empty.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤掉小程序支付方式的支付列表flow
 */
class MakeOrderViewModelSpecialInlinedMapClosure(
    private val source: Flow<List<PaymentModel>>
) : Flow<List<PaymentModel>> {

    override suspend fun collect(collector: FlowCollector<List<PaymentModel>>) {
        source.collect { value ->
            val newValues = value.filterNot { it.payMethodEnum === PayMethodModelEnum.MiniProgram }
            collector.emit(newValues)
        }
    }

}
