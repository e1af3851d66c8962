/*
 * Works out how much of an order total to waive under a rounding rule. It returns null when
 * nothing is waived.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.utils.isZero
import java.math.BigDecimal
import javax.inject.Inject

class CalReductionUseCase @Inject constructor() {
    operator fun invoke(totalPrice: BigDecimal, reductionEnum: DiscountReductionEnum): BigDecimal? {
        // A zero total never gets a reduction.
        if (totalPrice.isZero()) return null

        // Starts as the fractional part, for example 23.45 gives 0.45, and each rule below changes
        // or keeps it.
        var ignorePrice = totalPrice.remainder(BigDecimal.ONE)

        when (reductionEnum) {
            DiscountReductionEnum.ReduceYuan -> {
                // Totals of 10 or less are not reduced; 23.45 waives 3.45.
                if (totalPrice <= BigDecimal.TEN) {
                    return null
                }
                ignorePrice = totalPrice.remainder(BigDecimal.TEN)
            }
            DiscountReductionEnum.ReduceFiveDime -> {
                val decimalFive = BigDecimal.ONE.divide(BigDecimal(2))
                // A fraction of 0.5 or less waives nothing; 23.75 waives 0.25 and leaves 23.50.
                if (ignorePrice <= decimalFive) {
                    return null
                }
                ignorePrice = ignorePrice.subtract(decimalFive)
            }
            // Keeps the whole fraction, so 23.45 waives 0.45.
            DiscountReductionEnum.ReduceDime -> {
                if (ignorePrice.isZero()) {
                    return null
                }
                // 不超过 1 元的不减免
                if (totalPrice <= BigDecimal.ONE) {
                    return null
                }
            }
            DiscountReductionEnum.ReducePenny -> {
                // 不超过 0.1元的不减免
                if (totalPrice <= BigDecimal.ONE.divide(BigDecimal.TEN)) {
                    return null
                }
                if (ignorePrice.isZero()) {
                    return null
                }

                // Keeps only what lies below 0.1, so 23.45 waives 0.05.
                ignorePrice = totalPrice.remainder(BigDecimal.ONE.divide(BigDecimal.TEN))
            }
            else -> {
                return null
            }
        }

        // Catches remainders that end up zero, such as 23.40 under ReducePenny.
        if (ignorePrice?.isZero() == true) {
            return null
        }
        return ignorePrice
    }
}
