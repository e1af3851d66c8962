/*
 * Turns each typed amount string into the remaining amount: unpaid minus input, clamped at zero
 * and formatted with keep2. An empty string counts as zero.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import com.raldenex.baselib.utils.keep2
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class LackAmountCollector(
    private val downstream: FlowCollector<String>,
    private val parent: LackAmountFlow
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val input = if (value.isEmpty())
            BigDecimal("0") else BigDecimal(value)

        val result = parent.model.unPaidAmount.subtract(input).run {
            // For example, with unpaid 50, input "20" gives 30, and input "80" gives -30, which
            // becomes zero.
            if (toDouble() > 0) this else BigDecimal.ZERO
        }
        downstream.emit(result.keep2())
    }
}
