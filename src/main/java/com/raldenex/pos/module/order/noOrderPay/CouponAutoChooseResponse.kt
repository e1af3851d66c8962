/*
 * Serializable result of automatic coupon selection: two nullable coupon lists, a deducted price
 * and a non-null list of unavailable coupons.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.module.order.member.model.CouponDto
import java.io.Serializable

data class CouponAutoChooseResponse(
    val couponDtos: List<CouponDto>?,
    val coupons: List<CouponDto>?,
    val deductPrice: Float,
    val unavailableCoupons: List<CouponDto>
) : Serializable
