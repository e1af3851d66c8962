/*
 * Checks whether a manual discount may be applied. It reads the cart items and the applied
 * group-buy activities from their repositories, shows a toast and returns false when either check
 * fails, and otherwise returns true.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import javax.inject.Inject

class IsManualDiscountEnabledUseCase @Inject constructor(
    private val cartRepository: CartRepository,
    private val discountsRepo: DiscountsRepository,
) {
    operator fun invoke(): Boolean {
        val groupActivities = cartRepository.cartItems.value
        val normalActivities = discountsRepo.groupActivities.value
        // An empty cart is checked first, so the group-buy toast only shows once items exist.
        return when {
            groupActivities.isEmpty() -> {
                showToast("当前还未选择商品")
                false
            }
            normalActivities.isNotEmpty() -> {
                showToast("团购活动与其他优惠互斥")
                false
            }
            else -> true
        }
    }
}
