/*
 * Holds mutable settings for how a shop reduces amounts, including which DiscountReductionEnum
 * kind applies.
 */
package com.raldenex.pos.data.model

import com.raldenex.baselib.data.enums.DiscountReductionEnum

/**
 * By default both flags are false and the reduction kind is ReduceDime.
 */
data class ShopDiscountReductionConfig(
    var isReduceFiveDimeAvailable: Boolean = false,

    var isAutoReduce: Boolean = false,

    var autoReduceEnum: DiscountReductionEnum = DiscountReductionEnum.ReduceDime
)
