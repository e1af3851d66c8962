/*
 * Caps each typed amount at the unpaid amount. An empty string counts as zero only for the
 * comparison.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import com.raldenex.baselib.utils.keep2
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class ReceivedAmountCollector(
    private val downstream: FlowCollector<String>,
    private val parent: ReceivedAmountFlow
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val input = if (value.isEmpty()) BigDecimal("0") else BigDecimal(value)

        downstream.emit(
            if (input > parent.model.unPaidAmount) {
                parent.model.unPaidAmount.keep2()
            } else {
                // Passes the typed text through unformatted. With unpaid 50, "20" emits "20", "80"
                // emits unpaid formatted with keep2, and empty stays empty.
                value
            }
        )
    }
}
