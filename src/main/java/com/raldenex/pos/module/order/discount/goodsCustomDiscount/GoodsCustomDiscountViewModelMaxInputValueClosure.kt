/*
 * Gives the largest value the custom discount input may take, based on the discount type and the
 * item's single price.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import com.raldenex.pos.module.order.discount.GoodsDiscountType
import java.math.BigDecimal

internal class GoodsCustomDiscountViewModelMaxInputValueClosure : suspend (GoodsDiscountType, BigDecimal) -> BigDecimal {
    override suspend fun invoke(
        discountType: GoodsDiscountType,
        itemSinglePrice: BigDecimal,
    ): BigDecimal {
        // For reduction and fixed price the limit is the item's price, so a 25.00 item allows up
        // to 25.00; a discount rate ignores the price.
        return when (discountType) {
            GoodsDiscountType.REDUCTION -> itemSinglePrice
            GoodsDiscountType.FIXED_PRICE -> itemSinglePrice
            // A discount rate is capped at 10
            GoodsDiscountType.DISCOUNT -> BigDecimal(10)
        }
    }
}
