/*
 * Picks a numeric discount type code from the applied discounts and, optionally, the cart items,
 * logging the result.
 */
package com.raldenex.pos.utils.logic

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.DiscountDto
import logcat.logcat

object PreOrderUtil {
    fun getLastSelectedType(discountList: List<DiscountDto>, cartItems: List<CartItem>? = null) : Int? {
        val isLastSelectedCoupon = discountList.any { it.type == DiscountTypeEnum.COUPON.value }
        val isLastSelectedFulfilMeal = cartItems?.any { it.orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value } ?: false
        // A fulfil-gift cart item takes priority. With both present the result is 6, null
        // cartItems counts as no such item, and with neither match the result is null.
        val lastSelectedType = if (isLastSelectedFulfilMeal) 6 else if (isLastSelectedCoupon) 1 else null
        logcat { "lastSelectedType:${lastSelectedType}" }
        return lastSelectedType
    }
}
