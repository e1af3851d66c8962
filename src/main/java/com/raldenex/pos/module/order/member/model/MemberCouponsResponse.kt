/*
 * Splits a member's coupons into usable, unavailable and chosen lists, and carries a realValue
 * amount.
 */
package com.raldenex.pos.module.order.member.model

import java.math.BigDecimal

data class MemberCouponsResponse(
    val canUseCoupon: List<CouponDto>,
    val unavailableCoupon: List<CouponDto>,
    val chooseCoupons: List<CouponDto>,
    val realValue: BigDecimal
)
