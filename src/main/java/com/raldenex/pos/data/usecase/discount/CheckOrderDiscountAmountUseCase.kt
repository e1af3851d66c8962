/*
 * Checks an amount entered for an order-level discount against the order's maximum and shows a
 * toast on failure.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.module.order.discount.OrderDiscountType
import java.math.BigDecimal
import javax.inject.Inject

class CheckOrderDiscountAmountUseCase @Inject constructor() {
    operator fun invoke(discountType: OrderDiscountType, amount: BigDecimal, maxAmount: BigDecimal): Boolean {
        when (discountType) {
            OrderDiscountType.REDUCTION -> {
                // A reduction may equal maxAmount; with a maximum of 50, 50 passes and 50.01
                // fails.
                if (amount.isZero() || amount > maxAmount){
                    showToast("请输入正确的减免金额")
                    return false
                }
            }

            OrderDiscountType.DISCOUNT -> {
                if (amount.isZero() || amount >= BigDecimal.TEN){
                    showToast("请输入正确的折扣")
                    return false
                }
            }
            OrderDiscountType.FIXED_PRICE -> {
                // A fixed price must be strictly below maxAmount, so 50 fails when the maximum is
                // 50.
                if (amount.isZero() || amount >= maxAmount){
                    showToast("请输入正确的一口价")
                    return false
                }
            }
            else -> {}
        }

        return true
    }
}
