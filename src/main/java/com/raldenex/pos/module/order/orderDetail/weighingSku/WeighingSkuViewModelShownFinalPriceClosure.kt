/*
 * Adds the tare price to the total amount and truncates toward zero at two decimals, so 9.807 +
 * 0.2 gives 10.00.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import java.math.BigDecimal
import java.math.RoundingMode

internal class WeighingSkuViewModelShownFinalPriceClosure : suspend (BigDecimal, BigDecimal) -> BigDecimal {
    override suspend fun invoke(totalAmount: BigDecimal, tarePrice: BigDecimal): BigDecimal {
        return (totalAmount + tarePrice).setScale(2, RoundingMode.DOWN)
    }
}
