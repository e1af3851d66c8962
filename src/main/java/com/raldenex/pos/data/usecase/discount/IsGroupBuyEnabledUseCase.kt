/*
 * Allows group-buy only when no cart item is marked free. An empty cart passes, and a blocked case
 * shows a toast before returning false.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.CartRepository
import javax.inject.Inject

// 是否可用团购
class IsGroupBuyEnabledUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    operator fun invoke(): Boolean {
        val items = cartRepository.cartItems.value
        val hasSendItems = items.any { it.isSend() }
        if (hasSendItems) {
            showToast("赠菜与团购活动互斥")
            return false
        }
        return true
    }

}
