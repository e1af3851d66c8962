/*
 * Describes a shop activity with price, product ids, a use rule and optional ext data; nested
 * types also implement Serializable, as Java serialization requires of held objects.
 */
package com.raldenex.pos.data.response

import java.io.Serializable
import java.math.BigDecimal

data class ShopActivityDto(
    val activityId: String,
    val groupBuyType: Int,
    val name: String,
    val platform: Int,
    val posValidate: Boolean,
    val price: BigDecimal,
    val productIds: List<Long>,
    val useRule: UseRule,
    val priceDiscountType: String,
    val canUseCount: Int,
    val couponCode: String,
    val ext: Ext?
): Serializable {
//    派单的0：达人   1：商家
    val isDajin: Boolean
        get() = groupBuyType == 0

    /**
     * Body property: mutable, starts false, and excluded from equals, hashCode, toString and copy.
     */
    var isAvailable:Boolean = false


    data class UseRule(
        val num: Int,
        val priceLimit: BigDecimal,
        val repeat: Boolean,
        val useMoneyLimit: Boolean
    ): Serializable

    data class Ext(
        val weightSaleType: Int,
        val price: BigDecimal,
        val unit: String
    ): Serializable
}
