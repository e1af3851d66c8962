/*
 * Adds the tare price to the unit price and truncates to two decimals, so 3.456 + 0.5 gives 3.95.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import java.math.BigDecimal
import java.math.RoundingMode

internal class WeighingSkuViewModelFinalPriceClosure : suspend (BigDecimal, BigDecimal) -> BigDecimal {
    override suspend fun invoke(unitPrice: BigDecimal, tarePrice: BigDecimal): BigDecimal {
        return (unitPrice + tarePrice).setScale(2, RoundingMode.DOWN)
    }
}
