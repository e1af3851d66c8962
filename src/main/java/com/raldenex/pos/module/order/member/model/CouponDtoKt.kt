/*
 * Extension helpers that turn a CouponDto into display text and gather conflicting product indexes
 * from a list of coupons. getDiscountValue and getDiscountUnit branch on the same couponType and
 * null checks, so each value shown matches its unit (折 or 元). Edit the two together to keep them
 * paired.
 */
package com.raldenex.pos.module.order.member.model

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.dot
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.module.order.model.CouponTypeEnum

fun CouponDto.getTimeDesc(): String {
    // A null startTime or endTime makes the result read null on that side, because the nullable
    // string is inserted as it is.
    val startDate = startTime?.toLong()?.let { DateUtils.convertTimeToString(it, "yyyy.MM.dd") }
    val endDate = endTime?.toLong()?.let { DateUtils.convertTimeToString(it, "yyyy.MM.dd") }
    return "$startDate - $endDate"
}

fun List<CouponDto>.getConflictProductIndexes(): List<Long> {
    // The set drops an index named by several coupons and keeps the order in which indexes first
    // appear; null indexes are skipped.
    val conflictIndexes = mutableSetOf<Long>()
    forEach { coupon ->
        coupon.conflictProductList?.forEach { conflictProduct ->
            conflictProduct.index?.let { conflictIndexes.add(it) }
        }
    }
    return conflictIndexes.toList()
}

fun CouponDto.getDiscountValue(): String {
    return when (couponType) {
        // Product and paying coupons take their value from productDiscount; without one the result
        // is empty.
        CouponTypeEnum.PRODUCT, CouponTypeEnum.PAYING -> {
            if (productDiscount == null) ""
            else {
                productDiscount.discountValue.dot(2, true)
            }
        }
        else -> {
            // couponValue wins over discountValue, which is only used when couponValue is null,
            // the same case where getDiscountUnit returns 折.
            if (couponValue == null) {
                if (discountValue == null) "" else discountValue!!.keep2()
            } else {
                couponValue!!.keep2()
            }
        }
    }
}

fun CouponDto.getDiscountUnit(): String {
    return when (couponType) {
        CouponTypeEnum.PRODUCT, CouponTypeEnum.PAYING -> {
            if (productDiscount == null) ""
            else {
                // This when has no else branch, so any new CouponProductTypeEnum constant needs a
                // branch here.
                when(productDiscount.discountType) {
                    CouponProductTypeEnum.DISCOUNT -> "折"
                    CouponProductTypeEnum.IMMEDIATE_REDUCTION, CouponProductTypeEnum.SPECIAL_OFFER -> "元"
                }
            }
        }
        else -> {
            if (couponValue == null) {
                if (discountValue == null) {
                    ""
                } else "折"
            } else {
                "元"
            }
        }
    }
}
