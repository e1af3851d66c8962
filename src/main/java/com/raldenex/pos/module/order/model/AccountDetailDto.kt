/*
 * Holds one member account record, with pay and present balances as doubles and the total as
 * BigDecimal.
 */
package com.raldenex.pos.module.order.model

import java.math.BigDecimal

data class AccountDetailDto(
    val balancePay: Double,
    val balancePresent: Double,
    val brandId: Int,
    val frozen: Boolean,
    val id: Int,
    val memberId: Int,
    val remark: String,
    val totalBalance: BigDecimal
)
