/*
 * Describes a named quick discount with a level, whose price and priceType condition sits two
 * levels deep under bigExt.
 */
package com.raldenex.pos.data.response

import java.math.BigDecimal

data class OrderQuickDiscountDto(
    val name: String,
    val level: Int,
    val bigExt: BigExt
) {
    data class BigExt(
        val quickDiscountConditionDTO: QuickDiscountConditionDTO
    ) {
        data class QuickDiscountConditionDTO(
            val price: BigDecimal,
            val priceType: String
        )
    }
}
