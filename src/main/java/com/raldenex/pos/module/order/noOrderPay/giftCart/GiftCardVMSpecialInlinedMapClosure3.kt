/*
 * Turns each list of gift cards from the upstream flow into a single BigDecimal total of their
 * card amounts. That total is capped at the view model's unpaid amount as read at that moment, so
 * a change to the unpaid amount alone does not emit anything.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import com.raldenex.pos.data.response.GiftCardItemResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class GiftCardVMSpecialInlinedMapClosure3(
    private val upstream: Flow<List<GiftCardItemResp>>,
    private val  vm : GiftCardVM
    ) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(object : FlowCollector<List<GiftCardItemResp>> {
            override suspend fun emit(value: List<GiftCardItemResp>) {
                // Starts at zero, so an empty list emits 0. For example, cards of 30 and 50 with
                // 60 unpaid sum to 80 and emit 60.
                var amount = BigDecimal(0)
                value.forEach { giftCardItemResp ->
                    amount = amount.add(giftCardItemResp.cardAmount)
                }
                // the applied total never exceeds what is still unpaid
                amount = amount.coerceAtMost(vm.unPaidAmount.value)
                collector.emit(amount)
            }
        })
    }
}
