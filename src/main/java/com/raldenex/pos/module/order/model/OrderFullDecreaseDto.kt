/*
 * Carries one full-decrease activity as a serializable value, with the same fields and nested Rule
 * shape as the full-gift dto.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

/**
 * 满减dto
 */
data class OrderFullDecreaseDto(
    val activityDesc: String,
    val activityId: Long,
    val activityName: String?,
    val activityIntro: String?,
    val couponFlag: Boolean,
    val discountType: String,
    val includDiscountFlag: Boolean,
    val joinLimitFlag: Boolean,
    val ruleList: List<Rule>,
    val ruleName: String
) : Serializable {
    /**
     * Also Serializable, since each rule is serialized along with the outer object's ruleList.
     */
    data class Rule(
        val decreaseCondision: Float,
        val decreaseType: String,
        val decreaseValue: Float,
        val ruleId: Long
    ): Serializable
}
