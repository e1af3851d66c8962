/*
 * Checks an amount typed for a single-item discount and shows a toast when it is invalid.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import java.math.BigDecimal
import javax.inject.Inject

class CheckGoodsDiscountAmountUseCase @Inject constructor() {
    operator fun invoke(discountType: GoodsDiscountType, amount: BigDecimal): Boolean {
        when (discountType) {
            GoodsDiscountType.REDUCTION -> {
                if (amount.isZero()){
                    showToast("请输入正确的减免金额")
                    return false
                }
            }

            GoodsDiscountType.DISCOUNT -> {
                // A discount must be non-zero and below 10; for example, 8.5 passes and 10 fails.
                if (amount.isZero() || amount >= BigDecimal.TEN){
                    showToast("请输入正确的折扣")
                    return false
                }
            }
            GoodsDiscountType.FIXED_PRICE -> {
                if (amount.isZero()){
                    showToast("请输入正确的一口价")
                    return false
                }
            }
            else -> {}
        }

        // Returns true only when the chosen type's check passed.
        return true
    }
}
