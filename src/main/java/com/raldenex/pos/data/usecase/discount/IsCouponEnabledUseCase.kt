/*
 * Decides whether a coupon may be used, reading current values without suspending. Group-buy
 * activities block it first, then any free item in the cart. Each block shows a toast and returns
 * false.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import javax.inject.Inject

// 是否可用使用券
class IsCouponEnabledUseCase @Inject constructor(
    private val cartRepository: CartRepository,
    private val discountsRepo: DiscountsRepository,
) {
    operator fun invoke(): Boolean {
        val items = cartRepository.cartItems.value

        // 检查是否有团购活动
        if (discountsRepo.groupActivities.value.isNotEmpty()) {
            showToast("团购活动与其他优惠互斥")
            return false
        }

        // 检查购物车中是否有赠送商品
        val hasSendItems = items.any { it.isSend() }
        if (hasSendItems) {
            showToast("赠菜与其他优惠互斥")
            return false
        }
        return true
    }

}
