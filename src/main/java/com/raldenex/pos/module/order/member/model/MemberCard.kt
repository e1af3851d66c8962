/*
 * Member card summary whose fields all default to zero or empty, so it can be built without
 * arguments.
 */
package com.raldenex.pos.module.order.member.model

import java.math.BigDecimal

data class MemberCard(
    var memberId: Long = 0L,
    var phone: String = "",
    var nickName: String = "",
    var couponCnt: Int = 0,
    var point: Long = 0L,
    var balanceAmount: BigDecimal = BigDecimal.ZERO
)
