/*
 * Multiplies a per-item discount by an item count to get the total reduction.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import java.math.BigDecimal

internal class GoodsCustomDiscountViewModelTotalReduceAmountClosure : suspend (BigDecimal, Int) -> BigDecimal {
    override suspend fun invoke(
        discount: BigDecimal,
        count: Int,
    ): BigDecimal {
        // With a discount of 2.50 and a count of 3, the result is 7.50; the product keeps the
        // discount's scale.
        return discount * BigDecimal.valueOf(count.toLong())
    }
}
